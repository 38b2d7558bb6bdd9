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
		try
		{
			ZipFile jar=new ZipFile(jarFileName);
			ZipEntry entry=jar.getEntry(name);
			byte[] data=(entry==null) ? null : jar.getInputStream(entry).readAllBytes();
			jar.close();
			return data;
		}
		catch(Exception e)
		{
			return null;
		}
	}
}
