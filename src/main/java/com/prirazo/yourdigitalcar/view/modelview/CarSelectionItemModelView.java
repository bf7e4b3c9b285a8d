/*
 * Mutable holder that pairs a label with a list of car visibility entries. Both fields stay null
 * until set, and toString prints the label and the list's own toString.
 */
package com.prirazo.yourdigitalcar.view.modelview;

import com.prirazo.yourdigitalcar.view.modelview.main.CarVisibilityModelView;

import java.util.List;

public class CarSelectionItemModelView {
	private String label;
	/**
	 * Stored and returned by reference, without copying.
	 */
	private List<CarVisibilityModelView> list;

	public String getLabel() {
		return label;
	}

	public List<CarVisibilityModelView> getList() {
		return list;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setList(List<CarVisibilityModelView> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "CarSelectionItem{" +
				"label='" + label + '\'' +
				", list=" + list +
				'}';
	}
}
