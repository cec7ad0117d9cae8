/*
 * Holds a page of mail results: a message, a total, an integer state and a list of DataEntity
 * rows. Each row carries its own message text and reply fields, plus a nested Re_userEntity that
 * holds an account record of String fields. All three levels only store and return what their
 * setters receive, with nothing computed or checked. Because the nested types are non-static inner
 * classes, a Re_userEntity can only exist inside a DataEntity, which in turn can only exist inside
 * a HomeMailListModel.
 */
package com.velneto.model.home.other;

import java.io.Serializable;
import java.util.List;

public class HomeMailListModel implements Serializable{

  private String msg;
  /**
   * Set independently of data and never checked against its size, so a total of 40 can sit beside
   * a list of 10 rows.
   */
  private int total;
  /**
   * Null until setData is called; getData hands back this same list rather than a copy.
   */
  private List<DataEntity> data;
  /**
   * An int status for the whole response, not the String state that rows and users carry.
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
   * A non-static inner class, so each row is created from a model as model.new DataEntity() and
   * keeps a hidden reference to it. Serializing a row therefore writes the model as well.
   */
  public class DataEntity implements Serializable {
    /**
     * reply, reply_time and reply_id are three independent strings; nothing here requires the
     * others to be set when one of them is, so any of them may be null on its own.
     */
    private String reply;
    private String del_flag;
    private String level;
    private String reply_time;
    /**
     * The only row field that is not a String. It stays null until setRe_user is called, and
     * getRe_user returns the same object, so edits made through it show in the row.
     */
    private Re_userEntity re_user;
    private String class_id;
    private String sort;
    private String title;
    private String add_time_i;
    private String reply_id;
    private String kindergarten_id;
    private String id;
    private String state;
    /**
     * Stored apart from reply, so a row may have content with no reply or the reverse.
     */
    private String content;
    private String account_id;
    private String add_time;

    public void setReply(String reply) {
      this.reply = reply;
    }

    public void setDel_flag(String del_flag) {
      this.del_flag = del_flag;
    }

    public void setLevel(String level) {
      this.level = level;
    }

    public void setReply_time(String reply_time) {
      this.reply_time = reply_time;
    }

    public void setRe_user(Re_userEntity re_user) {
      this.re_user = re_user;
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

    /**
     * Despite its parameter name, this writes only add_time_i; add_time keeps its own value and
     * changes only through setAdd_time.
     */
    public void setAdd_time_i(String add_time) {
      this.add_time_i = add_time;
    }

    public void setReply_id(String reply_id) {
      this.reply_id = reply_id;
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

    public void setContent(String content) {
      this.content = content;
    }

    public void setAccount_id(String account_id) {
      this.account_id = account_id;
    }

    public void setAdd_time(String add_time) {
      this.add_time = add_time;
    }

    public String getReply() {
      return reply;
    }

    public String getDel_flag() {
      return del_flag;
    }

    public String getLevel() {
      return level;
    }

    public String getReply_time() {
      return reply_time;
    }

    /**
     * Can return null for a row whose user was never set, so callers must check before reading any
     * user field.
     */
    public Re_userEntity getRe_user() {
      return re_user;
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

    public String getAdd_time_i() {
      return add_time_i;
    }

    public String getReply_id() {
      return reply_id;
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

    public String getContent() {
      return content;
    }

    public String getAccount_id() {
      return account_id;
    }

    public String getAdd_time() {
      return add_time;
    }
    /**
     * A non-static inner class of the row, so building one needs an existing row, as in row.new
     * Re_userEntity(), and that row needs a model. Serializing a user therefore also writes its
     * row and, through the row, the whole model with every other row in its list.
     */
    public class Re_userEntity implements Serializable {
      /**
       * Every user field is a String, including ids, flags, the birthday and both time fields, so
       * none is typed or range-checked and each reads as null until set.
       */
      private String city;
      private String county;
      private String birthday;
      private String pay_state;
      private String is_push_msg;
      private String type;
      private String zip_code;
      /**
       * Held as a plain String with a public getter, so any code holding the row can read it, and
       * it is carried along whenever the model is serialized. The same holds for easemob_password.
       */
      private String password;
      private String pay_tel;
      private String wx_openid;
      private String headerpic;
      private String province;
      private String jpush_id;
      private String kindergarten_id;
      private String nickname;
      private String add_from;
      private String easemob_username;
      /**
       * tel, pay_tel and sms_tel are three separate fields; setting one leaves the others
       * unchanged.
       */
      private String tel;
      private String id;
      private String sms_tel;
      private String state;
      private String shipping_address;
      private String contact_address;
      private String email;
      private String qq;
      private String del_flag;
      private String sex;
      private String realname;
      private String towns;
      /**
       * add_time and add_time_i are kept side by side as separate strings; nothing here derives
       * one from the other or keeps them in step.
       */
      private String add_time;
      private String account;
      private String add_time_i;
      private String easemob_password;
      private String is_tone;

      /**
       * The user setters store their argument as given, whether null, empty or any other text,
       * with no trimming or validation.
       */
      public void setCity(String city) {
        this.city = city;
      }
      public void setBirthday(String birthday) {
        this.birthday = birthday;
      }
      public void setCounty(String county) {
        this.county = county;
      }

      public void setPay_state(String pay_state) {
        this.pay_state = pay_state;
      }

      public void setIs_push_msg(String is_push_msg) {
        this.is_push_msg = is_push_msg;
      }

      public void setType(String type) {
        this.type = type;
      }

      public void setZip_code(String zip_code) {
        this.zip_code = zip_code;
      }

      public void setPassword(String password) {
        this.password = password;
      }

      public void setPay_tel(String pay_tel) {
        this.pay_tel = pay_tel;
      }

      public void setWx_openid(String wx_openid) {
        this.wx_openid = wx_openid;
      }

      public void setHeaderpic(String headerpic) {
        this.headerpic = headerpic;
      }

      public void setProvince(String province) {
        this.province = province;
      }

      public void setJpush_id(String jpush_id) {
        this.jpush_id = jpush_id;
      }

      public void setKindergarten_id(String kindergarten_id) {
        this.kindergarten_id = kindergarten_id;
      }

      public void setNickname(String nickname) {
        this.nickname = nickname;
      }

      public void setAdd_from(String add_from) {
        this.add_from = add_from;
      }

      public void setEasemob_username(String easemob_username) {
        this.easemob_username = easemob_username;
      }

      public void setTel(String tel) {
        this.tel = tel;
      }

      public void setId(String id) {
        this.id = id;
      }

      public void setSms_tel(String sms_tel) {
        this.sms_tel = sms_tel;
      }

      public void setState(String state) {
        this.state = state;
      }

      public void setShipping_address(String shipping_address) {
        this.shipping_address = shipping_address;
      }

      public void setContact_address(String contact_address) {
        this.contact_address = contact_address;
      }

      public void setEmail(String email) {
        this.email = email;
      }

      public void setQq(String qq) {
        this.qq = qq;
      }

      public void setDel_flag(String del_flag) {
        this.del_flag = del_flag;
      }

      public void setSex(String sex) {
        this.sex = sex;
      }

      public void setRealname(String realname) {
        this.realname = realname;
      }

      public void setTowns(String towns) {
        this.towns = towns;
      }

      public void setAdd_time(String add_time) {
        this.add_time = add_time;
      }

      public void setAccount(String account) {
        this.account = account;
      }

      public void setAdd_time_i(String add_time_i) {
        this.add_time_i = add_time_i;
      }

      public void setEasemob_password(String easemob_password) {
        this.easemob_password = easemob_password;
      }

      public void setIs_tone(String is_tone) {
        this.is_tone = is_tone;
      }

      /**
       * The user getters return exactly what was stored, so a field that was never set comes back
       * as null rather than as an empty string.
       */
      public String getCity() {
        return city;
      }
      public String getBirthday() {
        return birthday;
      }

      public String getCounty() {
        return county;
      }

      public String getPay_state() {
        return pay_state;
      }

      public String getIs_push_msg() {
        return is_push_msg;
      }

      public String getType() {
        return type;
      }

      public String getZip_code() {
        return zip_code;
      }

      /**
       * Returns the stored value unchanged; no masking or transformation happens in this class.
       */
      public String getPassword() {
        return password;
      }

      public String getPay_tel() {
        return pay_tel;
      }

      public String getWx_openid() {
        return wx_openid;
      }

      public String getHeaderpic() {
        return headerpic;
      }

      public String getProvince() {
        return province;
      }

      public String getJpush_id() {
        return jpush_id;
      }

      public String getKindergarten_id() {
        return kindergarten_id;
      }

      public String getNickname() {
        return nickname;
      }

      public String getAdd_from() {
        return add_from;
      }

      public String getEasemob_username() {
        return easemob_username;
      }

      public String getTel() {
        return tel;
      }

      public String getId() {
        return id;
      }

      public String getSms_tel() {
        return sms_tel;
      }

      /**
       * A String state for the user, separate from the row's own state and from the model's int
       * state; each is set and read on its own.
       */
      public String getState() {
        return state;
      }

      public String getShipping_address() {
        return shipping_address;
      }

      public String getContact_address() {
        return contact_address;
      }

      public String getEmail() {
        return email;
      }

      public String getQq() {
        return qq;
      }

      public String getDel_flag() {
        return del_flag;
      }

      public String getSex() {
        return sex;
      }

      public String getRealname() {
        return realname;
      }

      public String getTowns() {
        return towns;
      }

      public String getAdd_time() {
        return add_time;
      }

      public String getAccount() {
        return account;
      }

      public String getAdd_time_i() {
        return add_time_i;
      }

      public String getEasemob_password() {
        return easemob_password;
      }

      public String getIs_tone() {
        return is_tone;
      }

    }

  }
}
