// Reals for CLDC, which has no float: 16.16 fixed point held in an int.
public class F
{
	public static int fI(int n)
	{
		return n<<16;
	}
	
	// The real written in s: an optional '-', the whole part, and an optional '.' and fraction.
	public static int fI(String s, int radix)
	{
		int n=s.startsWith("-") ? 1 : 0;
		int d=s.indexOf('.');
		if (d<0) d=s.length();
		if (d==n) throw new NumberFormatException(s);
		int v=0, p=1<<16;
		// From the last digit back: each fraction digit divides what follows it by the radix.
		for (int i=s.length()-1; i>=n; i--)
		{
			if (i==d) continue;
			int c=Character.digit(s.charAt(i), radix);
			if (c<0) throw new NumberFormatException(s);
			if (i>d) v=((c<<16)+v)/radix;
			else {v=v+c*p; p=p*radix;}
		}
		return n==1 ? -v : v;
	}
	
	public static int M(int a, int b)
	{
		return (int)(((long)a*b)>>16);
	}
	
	// The real as text, with at most four decimals, rounded, and no trailing zeros.
	public static String tS(int a)
	{
		long v=((a<0 ? -(long)a : a)*10000+32768)>>16;
		StringBuffer sb=new StringBuffer();
		if (a<0 & v>0) sb.append('-');
		sb.append(v/10000);
		if (v%10000>0)
		{
			String f=String.valueOf(v%10000+10000).substring(1);
			while (f.endsWith("0")) f=f.substring(0, f.length()-1);
			sb.append('.').append(f);
		}
		return sb.toString();
	}
}
