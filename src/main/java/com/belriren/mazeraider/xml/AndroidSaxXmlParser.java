/*
 * Turns a JumpHighScores XML string into a list of score records using Android's SAX callbacks.
 * Listeners on the name, score and floor children write into one shared scoreBean, and the
 * HighScore end listener appends a copy of it. All listeners are registered before Xml.parse
 * streams the document.
 */
package com.belriren.mazeraider.xml;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

//解析原理与常规不同，没有一次性载入XML文档，而是以一种流的方式，只要解析到一个节点，就会触发一个事件。  
//这种解析器就叫做SAX ( Simple API for XML ).  
  
//SAX 方式优缺点：优点是速度快，占内存小；缺点是编码比较麻烦；  
public class AndroidSaxXmlParser extends BaseXmlParser {  
  
	public AndroidSaxXmlParser(String feedUrl) {  
		super(feedUrl);  
	}  
	  
	@Override  
	public List<scoreBean> parse(){  
		return null;
	}
	public List<scoreBean> parse(String msg){  
		//创建一个分数对象  
		final scoreBean currentMessage = new scoreBean();  
		//创建一个根节点元素对象，以便后续我们能够通过它来解析XML内容  
		RootElement root = new RootElement("JumpHighScores");  
		//创建一个列表，用来存放解析到的每条分数记录  
		final List<scoreBean> messages = new ArrayList<scoreBean>();  
		//获取一个根元素的子节点  
		Element item = root.getChild("HighScore");  
		  
		//设置子节点元素结束的监听器  
		item.setEndElementListener(new EndElementListener(){  
			// The copy is needed because currentMessage is reused for every HighScore. Its fields
			// are never cleared, so a record missing a child keeps the previous record's value.
			public void end() {  
				messages.add(currentMessage.copy());  
			}
		});  
		  
		//获取该子节点的子节点，并设置其自定义监听器  
		item.getChild( "name" ).setEndTextElementListener(new EndTextElementListener(){  
			public void end(String body) {
			currentMessage.setUsername(body);  
			}
		});  
		  
		item.getChild( "score" ).setEndTextElementListener(new EndTextElementListener(){  
			public void end(String body) {  
			currentMessage.setScore(body);  
			}
		});  
		  
		item.getChild( "floor" ).setEndTextElementListener(new EndTextElementListener(){  
			public void end(String body) {  
			currentMessage.setFloorNum(body); 
			}
		});  
		  
		item.getChild( "achievement" ).setEndTextElementListener(new EndTextElementListener(){  
			// The achievement text is received but discarded.
			public void end(String body) {  
			}  
		});  
		  
		try {  
		//把传入的XML字符串转换成一个流  
		InputStream stream = new ByteArrayInputStream(msg.getBytes());  
		//调用系统底层来解析流内容  
		Xml.parse(stream, Xml.Encoding.UTF_8 ,root.getContentHandler());  
		return messages;//把解析好的数据返回  
		} catch (Exception e) {  
			// Any stream or parse failure surfaces as an unchecked RuntimeException, so callers
			// never get a partial list.
			throw new RuntimeException(e);  
		}
	}  
}
