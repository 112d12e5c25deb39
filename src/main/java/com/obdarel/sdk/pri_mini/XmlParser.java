/*
 * Holds a DOM builder from the platform's default factory, together with a document slot and an
 * empty node stack for callers to fill while parsing.
 */
package com.obdarel.sdk.pri_mini;

import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlParser {
	public final DocumentBuilder documentBuilder;
	public Document document;
	public Stack<Node> nodeStack;

	public XmlParser() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		this.documentBuilder = factory.newDocumentBuilder();
		this.nodeStack = new Stack<>();
	}
}
