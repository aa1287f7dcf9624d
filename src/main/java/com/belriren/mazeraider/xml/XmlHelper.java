/*
 * Saves and loads score lists as an XML file in app-private storage. save serializes the list into
 * the JumpHighScores/HighScore layout and writes it out. read loads the whole file as UTF-8 and
 * hands it to AndroidSaxXmlParser, which listens for the same element names written here.
 */
package com.belriren.mazeraider.xml;

import android.content.Context;
import android.test.AndroidTestCase;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class XmlHelper extends AndroidTestCase{
	private static String writeXml(List<scoreBean> data){
		XmlSerializer serializer = Xml.newSerializer();  
		StringWriter writer = new StringWriter();
		try {  
		        serializer.setOutput(writer);  
		        // <?xml version="1.0" encoding="UTF-8" standalone="yes">  
		        serializer.startDocument("UTF-8", true);  
		        serializer.startTag("", "JumpHighScores");  

		        // Each record becomes a HighScore holding name, score, floor and an empty
		        // achievement, matching the children the SAX parser listens for.
		        for (int i = 0; i < data.size(); i++) {
		        	serializer.startTag("", "HighScore");  

			        serializer.startTag("", "name");  
			        serializer.text(data.get(i).getUsername());  
			        serializer.endTag("", "name");
			        
			        serializer.startTag("", "score");  
			        serializer.text(data.get(i).getScore()); 
			        serializer.endTag("", "score");  
			        
			        serializer.startTag("", "floor");  
			        serializer.text(data.get(i).getFloorNum());  
			        serializer.endTag("", "floor"); 
			        
			        serializer.startTag("", "achievement");  
			        serializer.endTag("", "achievement"); 
			        
			        serializer.endTag("", "HighScore");
				}         

		        serializer.endTag("", "JumpHighScores");  
		        serializer.endDocument();  
		        return writer.toString();  

		} catch (Exception e) {  
		        // A serializer failure escapes as a RuntimeException before save opens the file,
		        // so any existing file is left untouched.
		        throw new RuntimeException(e);  
		}
	}
	private static void writeInternalFile(Context context, String fileName, String fileContent){
    	// MODE_PRIVATE replaces any existing file. A write failure is only logged, so save still
    	// returns normally.
    	try (FileOutputStream outStream = context.openFileOutput(fileName, Context.MODE_PRIVATE))
        {
			outStream.write(fileContent.getBytes());
        }
        catch (Exception e)
        {
			Log.i("----------xmlhelper", "write file fail");
        }
    }
	/**
	 * Returns null if the file cannot be opened; otherwise the caller must close the stream.
	 */
	private static InputStream readInternalFileInputStream(Context context,String fileName){
		FileInputStream inStream = null;
		try {
			inStream = context.openFileInput(fileName);
		} catch (Exception e) {
		}
		return inStream;
	}
	private static String readInternalFile(Context context,String fileName){
		// Stays null when the file is missing or unreadable, and read treats that as no saved
		// data.
		String fileContent = null;
		try (FileInputStream inStream = context.openFileInput(fileName))
		{
			byte[] buf = new byte[512];
			// collect all bytes first so multi-byte characters are not split between chunks
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			int readLen;
			do
			{
				// read returns -1 at end of stream. Zero-length reads are skipped and the loop
				// goes on.
				readLen = inStream.read(buf);
				if (readLen > 0)
				{
					bytes.write(buf, 0, readLen);
				}
			}
			while (readLen != -1);
			fileContent = new String(bytes.toByteArray(), "utf-8");
		}
		catch (Exception e)
		{
		}
		return fileContent;
	}
	public static List<scoreBean> read(Context c,String filename){
		String theData = readInternalFile(c,filename);
		// null means the file could not be read; an empty list means a file with no HighScore
		// entries.
		List<scoreBean> record = null;
		if(theData != null){
			AndroidSaxXmlParser mAndroidSaxXmlParser = new AndroidSaxXmlParser(
			                "http://www.www.www");
			record = mAndroidSaxXmlParser.parse(theData);
			if(record.size() > 0){
				Log.i("----------xmlhelper","HAVE DATA:"+record.size());
			}else{
				Log.i("----------xmlhelper", "NO DATA");
			}
		}
		return record;
	}
	public static void save(Context c,String filename,List<scoreBean> record){
		writeInternalFile(c, filename, writeXml(record));
	}
}
