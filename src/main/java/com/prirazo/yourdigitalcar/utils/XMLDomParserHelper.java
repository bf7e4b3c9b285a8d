package com.prirazo.yourdigitalcar.utils;

import com.orhanobut.logger.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * DOM reading for the owner manual's XML files.
 */
public class XMLDomParserHelper {

    /**
     * The parsed document, or null when the stream is not well-formed XML.
     */
    public Document parseDocument(InputStream is) {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
        } catch (Exception e) {
            Logger.e(e, "XML parse failed");
            return null;
        }
    }

    /**
     * The attribute's value, or null when the element has no such attribute.
     */
    public String getAttributeValue(Element element, String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public void setAttributeValue(Element element, String name, String value) {
        element.setAttribute(name, value);
    }

    /**
     * The text of the first element with the tag name under the element, or null when there is none.
     */
    public String getElementText(Element element, String tagName) {
        NodeList nodes = element.getElementsByTagName(tagName);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent() : null;
    }

    /**
     * The node's direct child elements, in document order.
     */
    public List<Element> getChildElements(Node node) {
        List<Element> elements = new ArrayList<>();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element) {
                elements.add((Element) children.item(i));
            }
        }
        return elements;
    }
}
