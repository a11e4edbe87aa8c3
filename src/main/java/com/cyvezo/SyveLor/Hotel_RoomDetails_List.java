/*
 * Holds one room row's values: plain getters and setters over five fields, with no checks or
 * defaults.
 */
package com.cyvezo.SyveLor;

/**
 * One row of the room list on the hotel detail screen, filled from Hotel_ModelRoomTypeAvalible_V2:
 * room name, board name, price, promotion status and the available-room id.
 */
public class Hotel_RoomDetails_List {
    private String roomName;
    private String roomBoardName;
    /**
     * This is a boxed Double, so a row whose price was never set returns null, and unboxing that
     * into a double throws NullPointerException.
     */
    private Double price;
    /**
     * This is a boxed Boolean that stays null until set; unboxing an unset status throws
     * NullPointerException.
     */
    private Boolean status;
    private String roomId;
    public String getRoomName() {
        return roomName;
    }
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    public String getRoomBoardName() {
        return roomBoardName;
    }
    public void setRoomBoardName(String roomBoardName) {
        this.roomBoardName = roomBoardName;
    }
    public Double getPrice() {
        return price;
    }
    public void setPrice(Double price) {
        this.price = price;
    }
    public Boolean getStatus() {
        return status;
    }
    public void setStatus(Boolean status) {
        this.status = status;
    }
    public String getRoomId() {
        return roomId;
    }
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

}
