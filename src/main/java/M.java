/*
 * Reads a matrix typed into a text box as text, with '*' between cells and '#' between rows, draws
 * it as a grid and computes its determinant by expanding over every column permutation, showing "
 * = value" to the right of the grid. The run method calls R, which resets the static state, shows
 * the text box, polls FW.LC every 100 ms until a command arrives, then reads the text. R then
 * calls drawscreen, switches to the canvas, calls calc and redraws the grid in an endless loop.
 * All state is held in static fields, and drawscreen must run before calc because it sets w and h,
 * which calc and subcalc read.
 */
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

public class M extends Canvas implements Runnable
{
	public static int[] IC;
	public static Random RNG;
	
	/**
	 * KC keeps the last key pressed; KP holds it only while the key is down and is zeroed on
	 * release.
	 */
	public static int KC;
	public static int KP;
	public static Image I;
	public static Graphics G;
	public static M T;
	
	public static String scr;
	public static String tmp;
	public static int ps;
	/**
	 * Selected cell, outlined in blue by drawscreen; nothing shown here changes it from 0,0.
	 */
	public static int cx, cy;
	public static int value;
	public static Command cont;
	/**
	 * Grid columns and rows, set by drawscreen.
	 */
	public static int w, h;
	
	public void paint(Graphics g)
    {
		g.drawImage(I, 0, 0, Graphics.TOP|Graphics.LEFT);
    }

	public void run()
	{
		try
		{
			// Any exception ends the thread; it is shown in an alert.
			R();
		}
		catch(Exception e)
		{
			Display.getDisplay(FW.fw).setCurrent(new Alert(null, e.toString(), null, AlertType.ERROR));
		}
	}
	
	public void keyPressed(int keyCode)
	{
		KC=keyCode;
		KP=keyCode;
	}
	
	public void keyReleased(int keyCode)
	{
		KP=0;
	}
	
	// Returns the value of the cell at column x, row y; cells are separated by '*', rows by '#'
	public static int cell(int x, int y) throws Exception {
	int val = 0;
		String res = "";
		// A '#' is appended so the last cell also ends at a separator. For scr "1*2#3*4",
		// cell(1,1) passes "1", "2" and "3", then reaches the appended '#' at column 1, row 1 with
		// res "4".
		String scrpt = scr+'#';
		int tcx = 0;
		int tcy = 0;
		while (true) {
			if (S.gc(scrpt, val) == '*') {
				if (tcx == x & tcy == y) {
					break;
				}
				tcx ++;
				res = "";
			} else if (S.gc(scrpt, val) == '#') {
				if (tcx == x & tcy == y) {
					break;
				}
				tcx = 0;
				tcy ++;
				res = "";
			} else {
				res = res + (char)S.gc(scrpt, val);
			}
			val ++;
		}
		return F.fI(res, 10);
	}
	
	// Sign of the permutation encoded by the characters of p, from the parity of its inversions
	public static int getsign(String p) throws Exception {
	int i, j = 0; 
	int neg = 0;
		int sn = 1;
		// Counts pairs j<i where the later character is smaller; odd counts give -1. Columns 1
		// then 0 give one inversion, so the sign is -1.
		for (i = 1; i <= p.length()-1; i ++) {
			for (j = 0; j <= i-1; j ++) {
				if (S.gc(p, i) < S.gc(p, j)) {
					neg ++;
				}
			}
		}
		if (neg%2 == 0) {
			sn = 1;
		} else {
			sn = -1;
		}
		return sn;
	}
	
	// Recursively expands the determinant over all column permutations; ip holds the columns already used
	public static void subcalc(String ip, int multi, int y) throws Exception {
		int c = 0;
        G.drawString("SubCalc", 0, 0, G.TOP | G.LEFT);
        T.repaint();
        // serviceRepaints makes the label appear before the long recursion continues.
        T.serviceRepaints();
		for (c = 0; c <= w-1; c ++) {
			// Column c is encoded as the character c+32; skipping columns already in ip keeps each
			// path a permutation.
			if (ip.indexOf(String.valueOf((char)(c+32))) == -1) {
				// Rows before the last recurse, passing multi combined with this row's entry
				// through F.M; the last row adds the finished term, with its sign, to value.
				if (y+1 < h) {
					subcalc(new StringBuffer().append(ip).append((char)(c+32)).toString(), F.M(multi, cell(c, y)), y+1);
				} else {
					String permutation = new StringBuffer().append(ip).append((char)(c+32)).toString();
					value = value + F.M(F.M(multi, cell(c, y)), F.fI(getsign(permutation)));
				}
			}
		}
	}
	
	public static void calc() throws Exception {
		int c;
        G.drawString("Calc", 0, 0, G.TOP | G.LEFT);
        T.repaint();
        T.serviceRepaints();
		value = F.fI(0);
		for (c = 0; c <= w-1; c ++) {
			// Row 0 picks column c and starts one branch of the expansion.
			subcalc(String.valueOf((char)(c+32)), cell(c, 0), 1);
		}
		// A 1x1 matrix has no row 1 to expand into; its determinant is its entry.
		if (w == 1 & h == 1) {
			value = cell(0, 0);
		}
    }
	
	public static void drawscreen() throws Exception {
		int tcx = 0;
		int tcy = 0;
		String entry = "";
		int longestline = 0;
		int linelength = 0;
		int cw = 0;
		
		// Cell width comes from the width of '0' plus 2, so boxes hold fixed-width digits.
		cw = G.getFont().stringWidth(String.valueOf('0'))+2;
		int ch = G.getFont().getHeight()-2;
		w = 0;
		h = 0;
		String scrpt = scr+'#';
		int ax;
		// Determine the grid size from the separators
		for (ax = 0; ax <= scrpt.length()-1; ax ++ ) {
			int tc = S.gc(scrpt, ax);
			if (tc == '*' | tc == '#') {
				if (longestline < linelength) {
					longestline = linelength;
				}
				linelength = 0;
				if (tc == '*') {
					tcx ++;
				} else if (tc == '#') {
					// w is the widest row's column count; h counts every '#', including the
					// appended one.
					if (tcx+1 > w) {
						w = tcx+1;
					}
					h ++;
					tcx = 0;
				}
			} else {
				linelength ++;
			}
		}		
		G.setColor(0, 0, 0);
		int ti = 0;
		tcx = 0;
		for (tcy = 0; tcy <= h-1; tcy ++) {
			for (tcx = 0; tcx <= w-1; tcx ++) {
				entry = "";
				while (S.gc(scrpt, ti) != '#' & S.gc(scrpt, ti) != '*') {
					char tc = (char)S.gc(scrpt, ti);
					entry = entry + tc;
					ti ++;
				}
				ti ++;
				// Each box is longestline+1 characters wide, so the longest entry fits with one
				// spare.
				G.drawRect(2+tcx*cw*(longestline+1), 2+tcy*ch, cw*(longestline+1), ch);
				if (cx == tcx & cy == tcy) {
					G.setColor(0, 0, 255);
					G.drawRect(3+tcx*cw*(longestline+1), 3+tcy*ch, cw*(longestline+1)-2, ch-2);
					G.setColor(0, 0, 0);
				}
				// Centres the entry: with longestline 2 and entry "5", the offset is (2-1+1)*cw/2
				// = cw.
				G.drawString(entry, 2+tcx*cw*(longestline+1)+((longestline-entry.length()+1)*cw)/2, 2+tcy*ch, G.TOP | G.LEFT);
			}
		}
		// Result sits right of the grid at half its height.
		G.drawString(new StringBuffer().append(" = ").append(F.tS(value)).toString(), 2+w*cw*(longestline+1), 2+h*ch/2, G.TOP | G.LEFT);
	}
	
	public static void R() throws Exception
	{
		RNG=new Random();
		IC=new int[25];
        KC=0;
        KP=0;
		
		scr=(new String());
		tmp=(new String());
		ps=(0);
		cx=(0);
		cy=(0);
		value=(0);
		cont=new Command(new String(), Command.SCREEN, 1);
		w=(0);
		h=(0);
		
		FW.TB = new TextBox("Матрица", "", 2000, 0);
		Display.getDisplay(FW.fw).setCurrent(FW.TB);
		FW.CD = FW.TB;
	    FW.TB.setCommandListener(FW.fw);
	    cont = new Command("Продолжить", Command.SCREEN, 1);
	    FW.CD.addCommand(cont);
	      
	    Command command;
	      
	    // Wait until a command is issued on the text box
	    do
	    {
	    	// FW.LC is read and cleared in one step, so each command is taken once.
	    	Thread.sleep(100);
	    	command=FW.LC; FW.LC = null;
	    }
	    
	    while(command==null);
	      
	    scr = FW.TB.getString();
	    
	    
	    // Sets w and h before calc needs them.
	    drawscreen();
	    
		Display.getDisplay(FW.fw).setCurrent(T);
		FW.CD = T;
		calc();
		
		while (true)
		{
			// Each pass clears the image to white before the grid is drawn again.
			G.setColor(255, 255, 255);
			G.fillRect(0, 0, I.getWidth(), I.getHeight());
			
			drawscreen();
			
			T.repaint();
			T.serviceRepaints();

			if (false) {FW.fw.destroyApp(true); return;}
			
		}
	}
}
