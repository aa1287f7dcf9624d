/*
 * Declares the no-argument parse that yields a list of score records.
 */
package com.belriren.mazeraider.xml;

import java.util.List;

public interface XmlParser {  
    public List<scoreBean> parse();  
}
