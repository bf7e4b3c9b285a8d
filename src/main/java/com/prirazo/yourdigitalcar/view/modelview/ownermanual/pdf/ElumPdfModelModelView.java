/*
 * Groups the PDF manuals for one model with that model's name, image URL and code; the manuals
 * list is held as set and stays null until setManuals is called, so callers must handle a missing
 * list.
 */
package com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf;

import java.io.Serializable;
import java.util.List;

public class ElumPdfModelModelView implements Serializable
{
    private String imgUrl;
    private String name;
    private String modelCode;
    private List<ElumPdfManualModelView> manuals;

    public String getImgUrl()
    {
        return imgUrl;
    }

    public List<ElumPdfManualModelView> getManuals()
    {
        return manuals;
    }

    public String getModelCode()
    {
        return modelCode;
    }

    public String getName()
    {
        return name;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }

    public void setManuals(List<ElumPdfManualModelView> manuals)
    {
        this.manuals = manuals;
    }

    public void setModelCode(String modelCode)
    {
        this.modelCode = modelCode;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
