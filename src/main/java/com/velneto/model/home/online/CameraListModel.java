/*
 * Holds a camera list result: a message, an integer state and a list of DataEntity rows, each
 * describing one camera with String fields and one boolean. Unlike the other list models there is
 * no total, so the row count is only what the list itself holds. Setters store what they are given
 * and getters return it unchanged, with no checks or conversion. The one value that starts out
 * non-null or non-zero is each row's isplaying flag, which begins as false.
 */
package com.velneto.model.home.online;

import java.io.Serializable;
import java.util.List;

public class CameraListModel implements Serializable {

  private String msg;
  /**
   * Null until setData is called; getData returns this list object itself, so a caller that edits
   * the list or its rows changes what later callers see.
   */
  private List<DataEntity> data;
  /**
   * An int status for the whole response, separate from the String state each row carries.
   */
  private int state;

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setData(List<DataEntity> data) {
    this.data = data;
  }

  public void setState(int state) {
    this.state = state;
  }

  public String getMsg() {
    return msg;
  }

  public List<DataEntity> getData() {
    return data;
  }

  public int getState() {
    return state;
  }

  /**
   * A non-static inner class, so a row exists only alongside a CameraListModel, created as
   * model.new DataEntity(). It holds a hidden reference to that model, which is also written
   * whenever a row is serialized.
   */
  public class DataEntity implements Serializable {
    /**
     * Every field from here down to ys_squareId is a String, flags and ids included, so a value
     * such as "1" has to be parsed by the caller, and any unset field reads as null.
     */
    private String del_flag;
    private String name;
    private String level;
    /**
     * The ys_ fields are plain strings like the others; no check is made that the identifiers,
     * codes or URLs among them have any particular form.
     */
    private String ys_camera_id;
    private String ys_ishideshare;
    private String belong;
    private String sort;
    private String ys_sharemsg;
    private String remark;
    private String classroom_id;
    private String add_time_i;
    private String kindergarten_id;
    private String id;
    private String state;
    private String position;
    private String ys_sharecode;
    private String ys_device_id;
    /**
     * Kept as text exactly as set, so any comparison or scheduling based on it needs parsing
     * outside this class.
     */
    private String open_time;
    private String ys_m3u8_url; //视频地址
    private String type;
    private String add_time;
    private String des;

    private String ys_cover_url;  //视频封面
    private String ys_serial_number;
    private String is_open;
    /**
     * A String flag that is separate from the boolean isplaying below; setting one never changes
     * the other.
     */
    private String is_play;
    private String ys_squareId;
    /**
     * The only non-String field and the only one with an initializer, so every new row starts as
     * false whatever is_play holds. It changes only through setIsplaying, so code that flips it
     * for one row leaves all other rows as they were.
     */
    private  boolean   isplaying  =  false;

    public String getIs_play() {
      return is_play;
    }

    /**
     * Uses the get prefix for a boolean and returns the live field value, which is false unless
     * setIsplaying has been called on this row.
     */
    public boolean getIsplaying() {
      return isplaying;
    }

    public void setIsplaying(boolean isplaying) {
      this.isplaying = isplaying;
    }

    /**
     * Stores the string as given, with no link to isplaying; a row can hold is_play "1" while
     * isplaying stays false.
     */
    public void setIs_play(String is_play) {
      this.is_play = is_play;
    }

    public void setYs_camera_id(String ys_camera_id) {
      this.ys_camera_id = ys_camera_id;
    }

    public void setBelong(String belong) {
      this.belong = belong;
    }

    public void setYs_sharecode(String ys_sharecode) {
      this.ys_sharecode = ys_sharecode;
    }

    public void setOpen_time(String open_time) {
      this.open_time = open_time;
    }

    public void setRemark(String remark) {
      this.remark = remark;
    }

    public void setYs_device_id(String ys_device_id) {
      this.ys_device_id = ys_device_id;
    }

    public void setType(String type) {
      this.type = type;
    }

    public void setYs_ishideshare(String ys_ishideshare) {
      this.ys_ishideshare = ys_ishideshare;
    }

    public void setDes(String des) {
      this.des = des;
    }

    public void setKindergarten_id(String kindergarten_id) {
      this.kindergarten_id = kindergarten_id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setState(String state) {
      this.state = state;
    }

    /**
     * Accepts any string, including null or empty, with no check of form.
     */
    public void setYs_m3u8_url(String ys_m3u8_url) {
      this.ys_m3u8_url = ys_m3u8_url;
    }

    public void setYs_serial_number(String ys_serial_number) {
      this.ys_serial_number = ys_serial_number;
    }

    public void setDel_flag(String del_flag) {
      this.del_flag = del_flag;
    }

    public void setClassroom_id(String classroom_id) {
      this.classroom_id = classroom_id;
    }

    public void setYs_sharemsg(String ys_sharemsg) {
      this.ys_sharemsg = ys_sharemsg;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public void setIs_open(String is_open) {
      this.is_open = is_open;
    }

    public void setSort(String sort) {
      this.sort = sort;
    }

    public void setYs_squareId(String ys_squareId) {
      this.ys_squareId = ys_squareId;
    }

    public void setAdd_time_i(String add_time_i) {
      this.add_time_i = add_time_i;
    }

    public void setName(String name) {
      this.name = name;
    }

    /**
     * Stored as given like every other field; the row keeps no rule that a cover must exist when a
     * video address does.
     */
    public void setYs_cover_url(String ys_cover_url) {
      this.ys_cover_url = ys_cover_url;
    }

    public void setPosition(String position) {
      this.position = position;
    }

    public void setAdd_time(String add_time) {
      this.add_time = add_time;
    }

    public String getYs_camera_id() {
      return ys_camera_id;
    }

    public String getBelong() {
      return belong;
    }

    public String getYs_sharecode() {
      return ys_sharecode;
    }

    public String getOpen_time() {
      return open_time;
    }

    public String getRemark() {
      return remark;
    }

    public String getYs_device_id() {
      return ys_device_id;
    }

    public String getType() {
      return type;
    }

    public String getYs_ishideshare() {
      return ys_ishideshare;
    }

    public String getDes() {
      return des;
    }

    public String getKindergarten_id() {
      return kindergarten_id;
    }

    public String getId() {
      return id;
    }

    public String getState() {
      return state;
    }

    public String getYs_m3u8_url() {
      return ys_m3u8_url;
    }

    public String getYs_serial_number() {
      return ys_serial_number;
    }

    public String getDel_flag() {
      return del_flag;
    }

    public String getClassroom_id() {
      return classroom_id;
    }

    public String getYs_sharemsg() {
      return ys_sharemsg;
    }

    public String getLevel() {
      return level;
    }

    public String getIs_open() {
      return is_open;
    }

    public String getSort() {
      return sort;
    }

    public String getYs_squareId() {
      return ys_squareId;
    }

    public String getAdd_time_i() {
      return add_time_i;
    }

    public String getName() {
      return name;
    }

    public String getYs_cover_url() {
      return ys_cover_url;
    }

    public String getPosition() {
      return position;
    }

    public String getAdd_time() {
      return add_time;
    }
  }
}
