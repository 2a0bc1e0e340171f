import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest
{
	@Test
	public void realsAreReadAndPrintedWithSignAndFraction()
	{
		assertEquals(-F.fI(49) / 4, F.fI("-12.25", 10));
		assertEquals("-12.25", F.tS(F.fI("-12.25", 10)));
		assertEquals("0.1", F.tS(F.fI("0.1", 10)));
	}
	
	@Test
	public void productsAboveOneDoNotOverflow()
	{
		assertEquals(F.fI(-5), F.M(F.fI("2.5", 10), F.fI(-2)));
	}
	
	@Test
	public void aCellThatIsNoNumberThrows()
	{
		String[] bad = {"-", "1x", "0.5x"};
		for (String s : bad) {
			try {
				F.fI(s, 10);
				fail(s);
			} catch (NumberFormatException e) {
			}
		}
	}
	
	// A row with fewer cells than asked for: the walk runs past the end and throws, which ends M's thread.
	@Test(timeout = 5000, expected = IndexOutOfBoundsException.class)
	public void aMissingCellThrows() throws Exception
	{
		M.scr = "1*2#3";
		M.cell(1, 1);
	}
}
