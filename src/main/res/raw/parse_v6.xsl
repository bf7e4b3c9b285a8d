<?xml version="1.0" encoding="utf-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" omit-xml-declaration="yes" />
    <xsl:param name="local_path" />
    <xsl:template match="/">
        <html><head><meta name="viewport" content="width=device-width" /></head><body><xsl:apply-templates /></body></html>
    </xsl:template>
    <xsl:template match="title"><h2><xsl:apply-templates /></h2></xsl:template>
    <xsl:template match="p"><p><xsl:apply-templates /></p></xsl:template>
    <xsl:template match="image"><img src="{$local_path}{@href}" /></xsl:template>
</xsl:stylesheet>
