// Text helpers for M.
public class S
{
	// The character code at index i of s; an index past the end throws.
	public static int gc(String s, int i)
	{
		return s.charAt(i);
	}
}
