/*
 * Reads an owner-manual map file in XML and builds either the chapter tree or a flat list of
 * indicator lights from it. It also locates that map file on disk for a vehicle code. Both parse
 * paths go through the private InnerParser, which holds the map file and a DOM helper. Chapters
 * are parsed recursively into Chapter, Topichead and Topicref nodes with parent links, while
 * indicator lights come from an XPath query. For each topic leaf, the referenced topic file,
 * resolved next to the map file, is opened and parsed as well to pull the image href from its
 * title element.
 */
package com.prirazo.yourdigitalcar.model.local.ownermanual;

import com.prirazo.yourdigitalcar.utils.CommonUtils;
import com.prirazo.yourdigitalcar.utils.IOUtils;
import com.prirazo.yourdigitalcar.utils.XMLDomParserHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLManualRootParser {

    /**
     * Runs synchronously on the calling thread. Parse failures are logged inside and yield the
     * lights gathered so far, possibly none, rather than an exception.
     */
    public static List<IndicatorLight> parseIndicatorLights(File manualDirPath) {
        final InnerParser innerParser = InnerParser.forFile(manualDirPath);
        return innerParser.parseIndicatorLights();
    }

    /**
     * Emits one chapter list. Nothing runs until subscription. Reading and parsing happen on the
     * io scheduler, and results are delivered there too, so UI code must switch threads itself.
     * Exceptions thrown by parseChapters reach onError.
     */
    public static Observable<List<ChapterItem>> loadChapters(File manualDirPath) {
        return Observable.just(manualDirPath)
                .map(InnerParser::forFile)
                .map(InnerParser::parseChapters)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Returns the first .xml file in the folder whose name starts with vehicleCode, or null when
     * there is no match. listFiles gives no fixed order, so with several matches the one chosen is
     * not fixed.
     */
    public static File findManualFile(String manualDirPathFolder, String vehicleCode) {
        File manualDir = new File(manualDirPathFolder);
        File[] listFiles = manualDir.listFiles((dir, name) -> name.startsWith(vehicleCode)
                && CommonUtils.getFileExtension(name).equals(".xml"));
        // listFiles returns null when the path is not a directory or cannot be read, which also
        // ends in a null result.
        if (listFiles != null && listFiles.length > 0) {
            return listFiles[0];
        }
        return null;
    }

    /**
     * One instance per map file. It keeps only the file and its helper, so each parse call starts
     * fresh.
     */
    private static class InnerParser {
        private final File file;
        private final XMLDomParserHelper parserHelper;

        private InnerParser(File manualFile) {
            parserHelper = new XMLDomParserHelper();
            this.file = manualFile;
        }

        public static InnerParser forFile(File manualFile) {
            return new InnerParser(manualFile);
        }

        /**
         * Parses every chapter element in document order, numbering them from 0, and hangs them
         * under a new Bookmap whose child list is the same list returned. With no chapter
         * elements, the list is empty and no Bookmap is made.
         */
        public List<ChapterItem> parseChapters() {
            final List<ChapterItem> chapters = new ArrayList<>();
            final String localFileContent = IOUtils.readFileToString(file);
            final InputStream is = new ByteArrayInputStream(localFileContent.getBytes());
            final Document document = parserHelper.parseDocument(is);

            // getElementsByTagName matches chapter elements at any depth, in document order.
            final NodeList chapterNodes = document.getElementsByTagName("chapter");
            if (chapterNodes != null && chapterNodes.getLength() > 0) {
                final Bookmap bookmap = new Bookmap();
                for (int i = 0; i < chapterNodes.getLength(); i++) {
                    final Chapter chapter = parseChapter(parserHelper, bookmap, chapterNodes.item(i), i);
                    chapters.add(chapter);
                }
                bookmap.setChildren(chapters);
            }
            return chapters;
        }

        /**
         * Each topichead element with a type attribute is a light group. Each topicref element
         * directly under it becomes one IndicatorLight carrying the group's type, the topicref's
         * href as file name, the first navtitle text as title, and the image found in the
         * referenced topic file.
         */
        public List<IndicatorLight> parseIndicatorLights() {
            final List<IndicatorLight> lights = new ArrayList<>();

            final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            Element indicatorLightsNode;
            try {
                final DocumentBuilder builder = builderFactory.newDocumentBuilder();
                final Document document = builder.parse(new ByteArrayInputStream(IOUtils.readFileToString(file).getBytes()));
                final XPath xPath = XPathFactory.newInstance().newXPath();

                // Selects topichead elements at any depth that have a type attribute, whatever its
                // value.
                final String expression = "//topichead[@type]";
                final NodeList indicatorLightsNodes = (NodeList) xPath.compile(expression).evaluate(document, XPathConstants.NODESET);
                for (int i = 0; i < indicatorLightsNodes.getLength(); i++) {
                    indicatorLightsNode = (Element) indicatorLightsNodes.item(i);
                    final NodeList childs = indicatorLightsNode.getChildNodes();
                    for (int j = 0; j < childs.getLength(); j++) {
                        // Only element children are inspected; text and whitespace nodes between
                        // tags are skipped.
                        if (childs.item(j).getNodeType() == Node.ELEMENT_NODE) {
                            final Element element = (Element) childs.item(j);
                            if (element.getNodeName().equalsIgnoreCase("topicref")) {
                                final IndicatorLight indicatorLight = new IndicatorLight();

                                final String type = indicatorLightsNode.getAttributeNode("type").getValue();
                                indicatorLight.setType(type);

                                // A topicref without href makes hrefNode null. The resulting
                                // exception is caught below, ending the whole parse with the
                                // lights collected up to that point.
                                final Node hrefNode = element.getAttributes().getNamedItem("href");
                                indicatorLight.setFileName(hrefNode.getNodeValue());

                                // Takes the first navtitle found anywhere under the topicref. If
                                // there is none, item(0) is null, and the exception handler ends
                                // the parse.
                                indicatorLight.setTitle(element.getElementsByTagName("navtitle")
                                        .item(0).getTextContent());

                                indicatorLight.setIcon(readImageHref(indicatorLight.getFileName()));

                                lights.add(indicatorLight);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e("getIndicatorLightList error: ", e);
            }
            return lights;
        }

        /**
         * Accepts two layouts. In the first, the title is a navtitle attribute and every child
         * element is an item. In the second, the title is the text of a navtitle element and a
         * leading topicmeta child is skipped. menuCode is the index padded to two digits: index 3
         * gives "03" and 12 gives "12".
         */
        private Chapter parseChapter(XMLDomParserHelper parser, Bookmap parent, Node source, int index) {
            final Chapter chapter = new Chapter();
            if (hasNavTitle(parser, source)) {
                chapter.setTitle(parser.getAttributeValue(Element.class.cast(source), "navtitle"));
                chapter.setChildren(parseItems(parser, chapter, parser.getChildElements(source)));
                chapter.setParent(parent);
            } else {
                final List<Element> originalChildNodes = parser.getChildElements(source);
                // A chapter with no navtitle attribute and no child elements keeps no title and no
                // children, but still gets its parent and menu code.
                if (originalChildNodes != null && originalChildNodes.size() > 0) {
                    // hasTopicMeta checks only the first DOM child. If whitespace text comes
                    // first, start stays 0 and topicmeta is passed to parseItems, which drops it
                    // anyway as an unknown tag.
                    int itemStart = hasTopicMeta(source) ? 1 : 0;
                    chapter.setTitle(parser.getElementText(Element.class.cast(source), "navtitle"));
                    chapter.setChildren(parseItems(parser, chapter, originalChildNodes.subList(itemStart, originalChildNodes.size())));
                }
                chapter.setParent(parent);
            }
            chapter.setMenuCode(String.format(index < 10 ? "0%s" : "%s", index));
            return chapter;
        }

        /**
         * Treats a null attribute value from the helper as the signal for the element-text layout.
         */
        private boolean hasNavTitle(XMLDomParserHelper parser, Node source) {
            return parser.getAttributeValue(Element.class.cast(source), "navtitle") != null;
        }

        /**
         * Keeps document order and drops elements that are neither topichead nor topicref, so the
         * result can be shorter than the input. Recursion runs through parseItem and
         * parseTopichead back into this method.
         */
        private List<ChapterItem> parseItems(XMLDomParserHelper parser, ChapterItem parent, List<Element> elements) {
            final List<ChapterItem> items = new ArrayList<>();
            for (Element childNode : elements) {
                ChapterItem item = parseItem(parser, parent, childNode);
                if (item != null) {
                    items.add(item);
                }
            }
            return items;
        }

        private ChapterItem parseItem(XMLDomParserHelper parser, ChapterItem parent, Element item) {
            // Tag names are matched case-sensitively here, unlike the equalsIgnoreCase checks used
            // for indicator lights and topicmeta.
            if (item.getTagName().equals("topichead")) {
                return parseTopichead(parser, parent, item);
            } else if (Element.class.cast(item).getTagName().equals("topicref")) {
                return parseTopicref(parser, parent, item);
            }
            return null;
        }

        /**
         * Mirrors parseChapter for nested groups. The parent is set in both branches. In the
         * element-title branch, title and children stay unset when there are no child elements.
         */
        private ChapterItem parseTopichead(XMLDomParserHelper parser, ChapterItem parent, Element item) {
            final Topichead topichead = new Topichead();
            if (hasNavTitle(parser, item)) {
                topichead.setTitle(parser.getAttributeValue(item, "navtitle"));
                final List<Element> childNodes = parser.getChildElements(item);
                topichead.setChildren(parseItems(parser, topichead, childNodes));
            } else {
                int itemStart = hasTopicMeta(item) ? 1 : 0;
                final List<Element> elements = parser.getChildElements(item);
                if (elements != null && elements.size() > 0) {
                    topichead.setTitle(parser.getElementText(Element.class.cast(item), "navtitle"));
                    topichead.setChildren(parseItems(parser, topichead, elements.subList(itemStart, elements.size())));
                }
            }
            topichead.setParent(parent);
            return topichead;
        }

        private ChapterItem parseTopicref(XMLDomParserHelper parser, ChapterItem parent, Element item) {
            final Topicref chapter = new Topicref();
            chapter.setParent(parent);
            if (hasNavTitle(parser, item)) {
                chapter.setTitle(parser.getAttributeValue(item, "navtitle"));
            } else {
                chapter.setTitle(parser.getElementText(Element.class.cast(item), "navtitle"));
            }
            chapter.setHref(parser.getAttributeValue(item, "href"));
            // A Topicref with no href gets an empty image href without any file being opened.
            // Otherwise, the referenced topic file is parsed to find its image.
            chapter.setImageHref(chapter.getHref() != null ? readImageHref(chapter.getHref()) : "");
            return chapter;
        }

        /**
         * Looks only at the first DOM child, so a text node ahead of topicmeta makes this false.
         */
        private boolean hasTopicMeta(Node child) {
            final Node firstChild = child.getFirstChild();
            return firstChild != null
                    && firstChild.getNodeType() == Node.ELEMENT_NODE
                    && firstChild.getNodeName().equalsIgnoreCase("topicmeta");
        }

        /**
         * This is helper method to get the image href path for the chapter
         */
        private String readImageHref(String href) {
            // href is resolved against the map file's folder. For example, map /m/car.xml with
            // href topics/a.xml gives /m/topics/a.xml.
            final File chapterFile = new File(file.getParent(), href);
            final Document chapterDoc = parserHelper.parseDocument(new ByteArrayInputStream(IOUtils
                    .readFileToString(chapterFile)
                    .getBytes()));
            // Returns the href of the first image element that is a direct child of the first
            // title element, or an empty string when the document, title or image is missing.
            if (chapterDoc != null) {
                final NodeList nodes = chapterDoc.getElementsByTagName("title");
                if (nodes != null && nodes.getLength() > 0) {
                    final List<Element> elements = parserHelper.getChildElements(nodes.item(0));
                    if (elements.size() > 0) {
                        for (Element element : elements) {
                            if (element.getTagName().equalsIgnoreCase("image")) {
                                return parserHelper.getAttributeValue(element, "href");
                            }
                        }
                    }
                }
            }
            return "";
        }


    }
}
