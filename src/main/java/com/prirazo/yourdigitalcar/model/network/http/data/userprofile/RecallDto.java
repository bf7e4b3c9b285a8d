/*
 * Holds one recall entry for the user profile as plain strings plus a recall flag, all filled
 * through setters. UserProfileConverter.getRecallDto builds it from a RecallModelView, and
 * toString prints every field, including the flag, which has a setter but no getter.
 */
package com.prirazo.yourdigitalcar.model.network.http.data.userprofile;

public class RecallDto {

	private String title;
	private String longDescription;
	/**
	 * getRecallDto fills this with the car name from the view model, not with a description text.
	 */
	private String shortDescription;
	private String code;
	private String component;
	private String operation;
	private String problem;
	/**
	 * Primitive, so it reads false until setRecall is called.
	 */
	private boolean recall;


	public String getCode() {
		return code;
	}

	public String getComponent() {
		return component;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public String getOperation() {
		return operation;
	}

	public String getProblem() {
		return problem;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public String getTitle() {
		return title;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setComponent(String component) {
		this.component = component;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setProblem(String problem) {
		this.problem = problem;
	}

	public void setRecall(boolean recall) {
		this.recall = recall;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Each string field is wrapped in single quotes, so a null field prints as 'null'.
		return "RecallDto{" +
				"title='" + title + '\'' +
				", longDescription='" + longDescription + '\'' +
				", shortDescription='" + shortDescription + '\'' +
				", code='" + code + '\'' +
				", component='" + component + '\'' +
				", operation='" + operation + '\'' +
				", problem='" + problem + '\'' +
				", recall=" + recall +
				'}';
	}
}
