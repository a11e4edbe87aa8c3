/*
 * Data item for one country row: a flag image resource id, a display title, a selected state, an
 * id code and a Code2A value, all set through the constructor or the setters and read back
 * unchanged by the getters.
 */
package com.cyvezo.SyveLor;

public class Hotel_RowItemCountryFlag {
	private int imageId;
	private String title;
	private Boolean selected;
	private String idcode;
	private String Code2A;

	/**
	 * Arguments come in the order idcode, image id, name, selected, Code2A; name is stored as the
	 * title.
	 */
	public Hotel_RowItemCountryFlag(String idcode,int imaeId, String name,
			Boolean selected,String Code2A) {
		super();
		this. imageId = imaeId;
		this.title = name;
		this.selected = selected;
		this.idcode = idcode;
		this.Code2A = Code2A;
	}

    /**
     * Leaves every field unset: the strings and the Boolean selected stay null and imageId stays
     * 0.
     */
    public Hotel_RowItemCountryFlag() {

    }

    public String getCode2A() {
		return Code2A;
	}

	public void setCode2A(String code2a) {
		Code2A = code2a;
	}

	public int getImageId() {
		return imageId;
	}

	public String getIdcode() {
		return idcode;
	}

	public void setIdcode(String idcode) {
		this.idcode = idcode;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public Boolean getSelected() {
		return selected;
	}

	public void setSelected(Boolean selected) {
		this.selected = selected;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
