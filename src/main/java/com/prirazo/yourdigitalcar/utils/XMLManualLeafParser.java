/*
 * Converts a guide XML file stored in a local directory into an HTML string off the main thread
 * and hands the result to a listener. translateXml starts a task whose background step reads an
 * XSL stylesheet from raw resources and the guide file from the base directory. It then numbers
 * colspec elements or resolves conref references, runs the stylesheet, and adds a viewport meta
 * element to the output. The result, or a failure, comes back on the main thread through
 * OnXmlTranslatorListener. baseDir is set at the start of the background step and read later by
 * the conref file lookups.
 */
package com.prirazo.yourdigitalcar.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import com.prirazo.yourdigitalcar.R;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLManualLeafParser {
    /**
     * xmlFilePath is the directory that holds the guide and its conref files, and localGuideName
     * is the file inside it; after the task finishes, the listener gets either onSuccess or
     * onFailure.
     */
    public static void translateXml(Context context, String xmlFilePath, String localGuideName, OnXmlTranslatorListener onTranslatorListener) {
        new XMLTranslatorTask(context, onTranslatorListener).execute(xmlFilePath, localGuideName);
    }

    /**
     * The String parameters are the base directory and the guide file name, in that order.
     */
    private static class XMLTranslatorTask extends AsyncTask<String, Void, String> {
        private final Context context;
        /**
         * Set from the first task parameter in doInBackground; loadDocument and isInsideBaseDir
         * read it, so they may only run after that.
         */
        private String baseDir;
        private final OnXmlTranslatorListener listener;
        /**
         * One parser helper shared by every parsing step of this task.
         */
        private XMLDomParserHelper domParser = new XMLDomParserHelper();

        public XMLTranslatorTask(Context context, OnXmlTranslatorListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(String... strings) {
            baseDir = strings[0];
            String localGuideName = strings[1];

            // Order matters: colspec numbering or conref inlining is done on the raw guide before
            // the stylesheet runs, so the stylesheet sees the amended XML, and the viewport meta
            // is added to the stylesheet output.
            String xsl = readRawResource(context, R.raw.parse_v6);
            String localGuideContent =  IOUtils.readFileFromDirectory(baseDir,
            localGuideName);
            localGuideContent = addColspecNumbers(localGuideContent);
            String translated = applyXsl(context, baseDir, xsl, localGuideContent);
            // a failed transformation is reported as null
            return translated == null ? null : injectViewportMeta(translated);
        }

        /**
         * Makes sure the output carries a viewport meta element. It looks for head in lower case
         * and then upper case; if neither exists, it creates HEAD under the first html element. It
         * returns the serialized document, or the input unchanged when parsing fails, no head or
         * html is found, or serialization throws.
         */
        private String injectViewportMeta(String localGuideContent) {

            Document doc = domParser.parseDocument(new ByteArrayInputStream(localGuideContent.getBytes()));

            if (doc != null) {
                Element elHead = null;
                NodeList nodeList = doc.getElementsByTagName("head");
                if (nodeList == null || nodeList.getLength() == 0) {
                    nodeList = doc.getElementsByTagName("HEAD");
                }
                if ((nodeList != null) && (nodeList.getLength() > 0)) {
                    elHead = (Element)nodeList.item(0);
                }
                else {
                    nodeList = doc.getElementsByTagName("html");
                    if (nodeList == null || nodeList.getLength() == 0) {
                        nodeList = doc.getElementsByTagName("HTML");
                    }
                    if ( (nodeList != null) && (nodeList.getLength() > 0) ){
                        Element elHtml = (Element)nodeList.item(0);
                        elHead = doc.createElement("HEAD");
                        elHtml.appendChild(elHead);
                    }
                }

                if (elHead != null) {
                    // The first meta anywhere in the document is reused, even outside head, and
                    // its name and content are overwritten; a new META is appended to the head
                    // only when none exists.
                    nodeList = doc.getElementsByTagName("meta");
                    if (nodeList == null || nodeList.getLength() == 0) {
                        nodeList = doc.getElementsByTagName("META");
                    }
                    Element elMeta = null;
                    if ( (nodeList != null) && (nodeList.getLength() > 0) ){
                        elMeta = (Element)nodeList.item(0);
                    }
                    else {
                        elMeta = doc.createElement("META");
                        elHead.appendChild(elMeta);
                    }
                    elMeta.setAttribute("name", "viewport");
                    elMeta.setAttribute("content", "target-densitydpi=medium-dpi");

                    try {
                        DOMSource domSource = new DOMSource(doc);
                        StringWriter stringWriter = new StringWriter();

                        StreamResult streamResult = new StreamResult(stringWriter);
                        TransformerFactory transformerFactory = TransformerFactory.newInstance();

                        // A transformer without a stylesheet copies the DOM as is, used here only
                        // to turn it back into text.
                        Transformer transformer = transformerFactory.newTransformer();

                        transformer.transform(domSource, streamResult);
                        return stringWriter.toString();

                    } catch (TransformerException e) {
                        e.printStackTrace();
                    }
                }
            }

            return localGuideContent;
        }

        /**
         * Every colspec without a colnum gets its position among all colspec elements in the
         * document, counted from 0 and running across tables: for three colspecs where only the
         * second has colnum, the first gets "0" and the third "2". A document with no colspec has
         * its conrefs resolved instead. A parse failure returns an empty string, and a
         * serialization error returns the input unmodified.
         */
        private String addColspecNumbers(String localGuideContent) {
            Document doc = domParser.parseDocument(new ByteArrayInputStream(localGuideContent.getBytes()));
            if (doc != null) {
                NodeList nodeList = doc.getElementsByTagName("colspec");
                if ( (nodeList != null) && (nodeList.getLength() > 0) ) {
                    int length  = nodeList.getLength();
                    for (int i = 0; i < length; i++) {
                        Element elColSpec = Element.class.cast(nodeList.item(i));
                        if (domParser.getAttributeValue(elColSpec, "colnum") == null) {
                            domParser.setAttributeValue(elColSpec, "colnum", String.valueOf(i));
                        }
                    }
                }
                else {
                    // Conref resolution only runs in this branch, so a guide that has any colspec
                    // keeps its conref elements as written.
                    resolveConrefs(doc);
                }
                try {
                    DOMSource domSource = new DOMSource(doc);
                    StringWriter stringWriter = new StringWriter();

                    StreamResult streamResult = new StreamResult(stringWriter);
                    TransformerFactory transformerFactory = TransformerFactory.newInstance();

                    Transformer transformer = transformerFactory.newTransformer();

                    transformer.transform(domSource, streamResult);
                    // Also serializes the changes made by resolveConrefs, so the inlined content
                    // reaches the stylesheet.
                    localGuideContent = stringWriter.toString();
                } catch (TransformerException e) {
                    e.printStackTrace();
                }

            } else {
                return "";
            }
            return localGuideContent;
        }

        /**
         * Inlines referenced content into direct children of the first body element that carry
         * conref in the form file#type/id; for "common.xml#topic/warn1" this gives filename
         * "common.xml", type "topic" and id "warn1". A value with no '#', or no '/' after it, is
         * skipped. doc is edited in place, and any transformer or DOM exception is logged.
         */
        private void resolveConrefs(Document doc) {

            try {
                if (doc.getElementsByTagName("body").getLength() > 0){
                    // Only direct children of body are checked; nested elements with conref are
                    // not.
                    NodeList list = doc.getElementsByTagName("body").item(0).getChildNodes();

                    for (int i=0; i<list.getLength(); i++){
                        if (list.item(i) instanceof Element){
                            Element el = (Element)list.item(i);
                             if (el.hasAttribute("conref")){
                                 String conref = el.getAttribute("conref");
                                 int beginFileIndex = conref.indexOf("#");
                                 int beginIdIndex = conref.indexOf("/", beginFileIndex);
                                 String filename = "";
                                 String id = "";
                                 String type = "";
                                 if (beginFileIndex != -1 && beginIdIndex != -1){
                                     filename = conref.substring(0, beginFileIndex);
                                     type = conref.substring(beginFileIndex+1, beginIdIndex);
                                     id = conref.substring(beginIdIndex+1);

                                     Document doc2 = loadDocument(filename);
                                     Element targetEl = doc2 == null ? null : doc2.getElementById(id);
                                     if (targetEl != null){
                                         // Clears the element's own text, then copies each target
                                         // attribute, overwriting any with the same name, and
                                         // finally moves the target's children in.
                                         el.setTextContent("");

                                         el.setNodeValue(targetEl.getNodeValue());
                                         NamedNodeMap attributes = targetEl.getAttributes();
                                         for (int i1 = 0; i1 < attributes.getLength(); i1++) {
                                             el.setAttribute(attributes.item(i1).getNodeName(), attributes.item
                                                    (i1).getTextContent());
                                         }

                                         NodeList listFromTargetEl = targetEl.getChildNodes();
                                         // The child list is live: appending a node to el removes
                                         // it from targetEl, so the list shrinks and item(0) is
                                         // always the next child until none remain.
                                         while (listFromTargetEl.getLength() > 0){
                                             Node child = listFromTargetEl.item(0);
                                             // The nodes belong to the document loaded from the
                                             // other file; adoptNode moves each one into doc so it
                                             // can be appended there.
                                             doc.adoptNode(child);
                                             el.appendChild(child);
                                         }
                                     }
                                 }
                             }
                        }
                    }
                }

                DOMSource domSource = new DOMSource(doc);
                StringWriter stringWriter = new StringWriter();

                StreamResult streamResult = new StreamResult(stringWriter);
                TransformerFactory transformerFactory = TransformerFactory.newInstance();

                Transformer transformer = transformerFactory.newTransformer();

                transformer.transform(domSource, streamResult);
            } catch (TransformerException e) {
                Logger.e(e, e.getMessage());
            } catch (DOMException e) {
                Logger.e(e, e.getMessage());
            }
        }

        /**
         * Returns null for a file that resolves outside baseDir, and resolveConrefs then leaves
         * that element as it is.
         */
        private Document loadDocument(String filename) {
            File localGuideFile = new File(this.baseDir, filename);
            if (!isInsideBaseDir(localGuideFile)) {
                return null;
            }
            ByteArrayInputStream localGuideContent = new ByteArrayInputStream
                    (IOUtils.readFileToString(localGuideFile).getBytes());
            Document doc = domParser.parseDocument(localGuideContent);
            return doc;
        }

        private boolean isInsideBaseDir(File file) {
            try {
                // Canonical files resolve ".", ".." and symbolic links, so the check compares real
                // paths.
                File base = new File(this.baseDir, "").getCanonicalFile();
                // Walks up from the file through its parents. With baseDir "/g", "sub/a.xml"
                // becomes "/g/sub/a.xml", whose parents reach "/g", so the result is true;
                // "../x.xml" becomes "/x.xml", whose only parent is "/", so the result is false.
                // An IOException also gives false.
                for (File f = file.getCanonicalFile(); f != null; f = f.getParentFile()) {
                    if (f.equals(base)) {
                        return true;
                    }
                }
            } catch (IOException e) {
                Logger.e(e, e.getMessage());
            }
            return false;
        }

        @Override
        protected void onPostExecute(String guideContent) {
            // Runs on the main thread; a null from any step counts as failure.
            if (guideContent == null) {
                this.listener.onFailure();
            } else {
                this.listener.onSuccess(guideContent);
            }
        }

        /**
         * Runs the stylesheet over the guide, both encoded as UTF-8, and passes local_path as
         * baseDir with a trailing slash, so "/data/guide" becomes "/data/guide/". Returns the
         * transformed text, or null when any exception is thrown.
         */
        private String applyXsl(Context context, String baseDir, String xsl, String localGuide) {
            String _localGuide = null;
            try {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(localGuide.getBytes("UTF-8"));
                StreamSource in = new StreamSource(inputStream);
                ByteArrayInputStream xslStream = new ByteArrayInputStream(xsl.getBytes("UTF-8"));
                StreamSource xslSource = new StreamSource(xslStream);
                StringWriter outwriter = new StringWriter();
                StreamResult out = new StreamResult(outwriter);
                // apply XSLT strategy
                TransformerFactory transformerFactory = TransformerFactory.newInstance();
                Transformer transformer = transformerFactory.newTransformer(xslSource);
                transformer.setParameter("local_path", baseDir+"/");
                transformer.transform(in, out);
                _localGuide = outwriter.toString();

                inputStream.close();
                xslStream.close();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (TransformerConfigurationException e) {
                e.printStackTrace();
            } catch (TransformerFactoryConfigurationError e) {
                e.printStackTrace();
            } catch (TransformerException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return _localGuide;
        }

        /**
         * Reads the whole raw resource through a 1024-byte buffer and decodes it with the
         * platform's default charset; returns null if reading throws.
         */
        private String readRawResource(Context context, int rawResId) {
            String raw = null;

            Resources resources = context.getResources();
            InputStream rawResourceStream = resources.openRawResource(rawResId);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int bytesRead;
            // Read the resource in a buffer and put it into the String
            try {
                // read returns -1 at the end of the stream, which ends the loop.
                while ((bytesRead = rawResourceStream.read(buffer, 0, buffer.length)) >= 0) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
                rawResourceStream.close();
                // To put into the ByteArrayOutputStream back to a String
                raw = byteArrayOutputStream.toString();
                Log.v("Log", "xsl ==> "+raw);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return raw;
        }
    }

    /**
     * Gets the result of translateXml on the main thread: onSuccess with the HTML text, or
     * onFailure when a step returned null.
     */
    public interface OnXmlTranslatorListener {
        void onSuccess(String localGuide);

        void onFailure();
    }
}
