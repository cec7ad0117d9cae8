/*
 * Holds one page of list results: a message, a total, an integer state and a list of DataEntity
 * rows, where each row is a set of String fields with a paired setter and getter. Values come in
 * only through the setters and go out only through the getters. Nothing is computed, checked or
 * converted, so a new instance reports null for msg and data and 0 for total and state until
 * something sets them.
 */
package com.velneto.model.home.notice;

import java.io.Serializable;
import java.util.List;

public class HomeNoticeListModel implements Serializable {

  private String msg;
  /**
   * Stored apart from data and never compared with it, so total can differ from getData().size(),
   * for example 25 alongside a page of 10 rows.
   */
  private int total;
  /**
   * Null until setData is called; getData returns this same list object rather than a copy, so
   * changes a caller makes to it show up in later calls.
   */
  private List<DataEntity> data;
  /**
   * An int here, while DataEntity has its own String state; the two fields are separate and
   * nothing links them.
   */
  private int state;

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public void setTotal(int total) {
    this.total = total;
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

  public int getTotal() {
    return total;
  }

  public List<DataEntity> getData() {
    return data;
  }

  public int getState() {
    return state;
  }

  /**
   * A non-static inner class, so each row keeps a hidden reference to the model that created it
   * and can only be built from one, as in model.new DataEntity(). Serializing a row therefore also
   * writes that model.
   */
  public class DataEntity implements Serializable {
    /**
     * Every row field is a String, including ids, flags, sort keys and both time fields, so
     * callers parse numbers or dates themselves and must allow for null.
     */
    private String del_flag;
    private String level;
    private String adder_id;
    private String class_id;
    private String sort;
    private String title;
    private String content;
    private String is_top;
    private String add_time_i;
    private String kindergarten_id;
    private String id;
    private String state;
    private String add_time;
    private String add_user;

    public void setDel_flag(String del_flag) {
      this.del_flag = del_flag;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public void setAdder_id(String adder_id) {
      this.adder_id = adder_id;
    }

    public void setClass_id(String class_id) {
      this.class_id = class_id;
    }

    public void setSort(String sort) {
      this.sort = sort;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public void setContent(String content) {
      this.content = content;
    }

    public void setIs_top(String is_top) {
      this.is_top = is_top;
    }

    public void setAdd_time_i(String add_time_i) {
      this.add_time_i = add_time_i;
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

    public void setAdd_time(String add_time) {
      this.add_time = add_time;
    }

    public void setAdd_user(String add_user) {
      this.add_user = add_user;
    }

    public String getDel_flag() {
      return del_flag;
    }

    public String getLevel() {
      return level;
    }

    public String getAdder_id() {
      return adder_id;
    }

    public String getClass_id() {
      return class_id;
    }

    public String getSort() {
      return sort;
    }

    public String getTitle() {
      return title;
    }

    public String getContent() {
      return content;
    }

    public String getIs_top() {
      return is_top;
    }

    public String getAdd_time_i() {
      return add_time_i;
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

    public String getAdd_time() {
      return add_time;
    }

    public String getAdd_user() {
      return add_user;
    }
  }
}
