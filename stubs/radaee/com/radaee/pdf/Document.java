// Stand-in for the PDF SDK's Document (commercial, not served; a renderer, not rebuilt): a PDF document.
package com.radaee.pdf;

public class Document {
}
