/*
 * Reads one named entry of a zip-format jar into a byte array, opening the file anew for each
 * request and closing it afterwards, and answers null on any failure.
 */
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class JarResources
{
	private String jarFileName;

	public JarResources(String newJarFileName)
	{
		jarFileName=newJarFileName;
	}

	/** Null when the jar or the entry cannot be read. */
	public byte[] getResource(String name)
	{
		ZipFile jar=null;
		try
		{
			jar=new ZipFile(jarFileName);
			ZipEntry entry=jar.getEntry(name);
			return (entry==null) ? null : jar.getInputStream(entry).readAllBytes();
		}
		catch(Exception e)
		{
			return null;
		}
		finally
		{
			try { jar.close(); } catch(Exception e) {}
		}
	}
}
