/*
 * Keeps owner-manual items in a list and indexes them in two maps, by key and by model code, each
 * time the list is set. Single manuals can then be looked up without scanning the list.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OwnerManualViewModel implements IMVPViewModel
{
	private List<OwnerManualItemModelView> files = new ArrayList<>();
	/**
	 * Only setFiles rebuilds this map, so items added straight to the list returned by getFiles
	 * are missing from lookups.
	 */
	private HashMap<String, OwnerManualItemModelView> map;
	private HashMap<String, OwnerManualItemModelView> modelCodeMap;

	public OwnerManualViewModel()
	{
		super();
	}

	public List<OwnerManualItemModelView> getFiles()
	{
		return files;
	}

	/**
	 * Returns null when setFiles has never run, which leaves the map null, or when the key is
	 * absent.
	 */
	public OwnerManualItemModelView getOwnerManualItemByKey(String key)
	{
		if (map != null)
			return map.get(key);
		else
			return null;
	}

	public OwnerManualItemModelView getOwnerManualItemByModelCode(String modelCode)
	{
		if (modelCodeMap != null)
			return modelCodeMap.get(modelCode);
		else
			return null;
	}

	public void setFiles(List<OwnerManualItemModelView> files)
	{
		this.files = files;
		map = new HashMap<String, OwnerManualItemModelView>();
		modelCodeMap = new HashMap<String, OwnerManualItemModelView>();
		// Both maps are recreated before this check, so a null or empty list leaves them empty
		// rather than null and drops any earlier entries.
		if (this.files != null && this.files.size() > 0)
		{
			for (OwnerManualItemModelView ownerManualItemModelView : this.files)
			{
				// With duplicate keys or model codes the later item in list order wins; two items
				// keyed "a" leave only the second in the map.
				map.put(ownerManualItemModelView.getKey(), ownerManualItemModelView);
				modelCodeMap.put(ownerManualItemModelView.getModelCode(), ownerManualItemModelView);
			}
		}
	}
}
