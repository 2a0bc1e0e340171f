import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;

// Runs FW in MicroEmulator without a screen, as the phone would, with one matrix typed in.
public class MTest
{
	@BeforeClass
	public static void typeTheMatrix() throws Exception
	{
		org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FW"});
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		for (int i = 0; FW.TB == null || !((Vector) commands.invoke(FW.TB)).contains(M.cont); i ++) {
			assertTrue("no text box with its command", i < 400);
			Thread.sleep(50);
		}
		FW.TB.setString("2*-3*1#2*0*-1#1*4*5");
		FW.fw.commandAction(M.cont, FW.TB);
	}
	
	@Test(timeout = 20000)
	public void showsTheDeterminant() throws Exception
	{
		while (!F.tS(M.value).equals("49")) Thread.sleep(50);
	}
	
	static boolean inked(int[] px, int width, int x0, int x1, int y0, int y1)
	{
		for (int y = y0; y <= y1; y ++)
			for (int x = x0; x <= x1; x ++)
				if ((px[y*width+x] & 0xFFFFFF) != 0xFFFFFF) return true;
		return false;
	}
	
	// Cells are 3 characters wide (the longest entry, "-3", plus one), rows go across, the first
	// cell is outlined in blue, and " = 49" stands right of the grid.
	@Test(timeout = 20000)
	public void drawsRowsAcrossInCellsSizedToTheLongestEntry() throws Exception
	{
		int cw = M.G.getFont().stringWidth("0")+2, ch = M.G.getFont().getHeight()-2;
		int width = M.I.getWidth();
		int[] px = new int[width*M.I.getHeight()];
		while (true) {
			M.I.getRGB(px, 0, width, 0, 0, width, M.I.getHeight());
			boolean blue = (px[(2+ch/2)*width+3*cw+1] & 0xFFFFFF) == 0x0000FF;
			// "-3" starts half a character into the second cell of the first row; "2" would start a whole one in.
			boolean across = inked(px, width, 3+3*cw+cw/2, 1+4*cw, 3, 1+ch);
			boolean right = inked(px, width, 4+9*cw, width-1, 3, 3*ch+ch);
			if (blue & across & right) return;
			Thread.sleep(50);
		}
	}
}
