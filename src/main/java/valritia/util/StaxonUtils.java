/*
 * Converts between JSON and XML by streaming StAX events: a reader over one format is fed into an
 * event writer for the other, and the written text is returned. Both directions work on in-memory
 * strings. On any failure they print the stack trace and return whatever was written before it,
 * which may be empty.
 */
package valritia.util;

import de.odysseus.staxon.json.JsonXMLConfig;
import de.odysseus.staxon.json.JsonXMLConfigBuilder;
import de.odysseus.staxon.json.JsonXMLInputFactory;
import de.odysseus.staxon.json.JsonXMLOutputFactory;
import de.odysseus.staxon.xml.util.PrettyXMLEventWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;

/**
 * JSON与XML互转帮助类
 */
public class StaxonUtils {

	/**
	 * JSON 转 XML
	 * @param json JSON数据
	 * @return XML数据
	 */
	public static String json2xml(String json){  
		StringReader reader = new StringReader(json);  
		StringWriter writer = new StringWriter();  
		JsonXMLConfig config = new JsonXMLConfigBuilder()  
		                       .multiplePI(false).repairingNamespaces(false)  
		                       .build();  
		XMLEventReader xmlEventReader;
		XMLEventWriter xmlEventWriter;
		try {  
			xmlEventReader = new JsonXMLInputFactory(config)  
			                       .createXMLEventReader(reader);  
			xmlEventWriter = XMLOutputFactory.newInstance()  
			                       .createXMLEventWriter(writer);  
			// Wraps the plain XML writer so the output is indented.
			xmlEventWriter = new PrettyXMLEventWriter(xmlEventWriter);  
			// Copies every event from the JSON reader to the XML writer in one call.
			xmlEventWriter.add(xmlEventReader);  
			xmlEventReader.close();  
			xmlEventWriter.close();  
		} catch (Exception e) {  
			e.printStackTrace();  
		} finally {  
			// Closing a StringWriter has no effect on its contents, so writer.toString() below
			// still returns the output.
			try {  
				writer.close();  
				reader.close();  
			} catch (IOException e) {  
				e.printStackTrace();  
			}  
		}  
		// strip the leading XML declaration line
		if(writer.toString().length()>38) {
			return writer.toString().substring(39);
		}else {
			return writer.toString();
		} 
		
	}  
	
	/**
	 * XML 转 JSON
	 * @param xml XML数据
	 * @return JSON数据
	 */
	public static String xml2json(String xml){  
		StringReader reader = new StringReader(xml);  
		StringWriter writer = new StringWriter();  
		// autoArray and autoPrimitive let the JSON writer form arrays from repeated elements and
		// write numbers and booleans unquoted; prettyPrint indents the result.
		JsonXMLConfig config = new JsonXMLConfigBuilder()  
		    .autoArray(true)  
		    .autoPrimitive(true)  
		    .prettyPrint(true)  
		    .build();  
		XMLEventReader xmlEventReader;
		XMLEventWriter jsonEventWriter;
		
		try {  
		    XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		    // These are set before createXMLEventReader so the reader is built without DTD
		    // processing or external entity resolution.
		    inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		    inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		    xmlEventReader = inputFactory  
		    	       .createXMLEventReader(reader);  
		    jsonEventWriter = new JsonXMLOutputFactory(config)  
		    	      .createXMLEventWriter(writer);  
		    // Copies every XML event into the JSON writer, whose text lands in writer.
		    jsonEventWriter.add(xmlEventReader);  
		    xmlEventReader.close();  
		    jsonEventWriter.close();  
		} catch (Exception e) {  
		    e.printStackTrace();  
		} finally {  
			try {  
				writer.close();  
				reader.close();  
			} catch (IOException e) {  
				e.printStackTrace();  
			}  
		}  
		
		return writer.toString();
	}  
	
	public static void main(String[] args) {
		// Sample run that prints the JSON produced for a one-element document.
		System.out.println(xml2json("<?xml version='1.0' encoding='UTF-8' ?><personId>06CC74E61D994D0C8D61413317024626</personId>"));
	}
}
