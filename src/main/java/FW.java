import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

// The MIDlet: it creates M's canvas and off-screen image, starts M.run(), and keeps the last command.
public class FW extends MIDlet implements CommandListener
{
	public static FW fw;
	public static TextBox TB;
	public static Displayable CD;
	public static Command LC;
	
	public void startApp()
	{
		fw=this;
		M.T=new M();
		M.I=Image.createImage(M.T.getWidth(), M.T.getHeight());
		M.G=M.I.getGraphics();
		new Thread(M.T).start();
	}
	
	public void pauseApp()
	{
	}
	
	public void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
	
	public void commandAction(Command c, Displayable d)
	{
		LC=c;
	}
}
