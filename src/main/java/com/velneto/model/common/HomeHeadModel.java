/*
 * Supplies the home-page header styles. Three static arrays hold icon, color and shape resources,
 * and getHead joins them by index into models that carry one of each. Each model is a plain holder
 * with getters and setters.
 */
package com.velneto.model.common;

import com.velneto.R;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadModel {
    /**
     * The three arrays are parallel: entry i of each belongs together, so reordering one without
     * the others mismatches icon, color and shape.
     */
    private static int[] imgList = {
            R.drawable.home_head3_icon,
            R.drawable.home_head2_icon,
            R.drawable.home_head4_icon,
            R.drawable.home_head5_icon,
            R.drawable.home_head6_icon,
            R.drawable.home_head1_icon};
    private static int[] colorList = {
            R.color.home_head_fen,
            R.color.home_head_orange,
            R.color.home_head_red,
            R.color.home_head_yellow,
            R.color.home_head_ye,
            R.color.home_head_zi};

    private static int[] imgColorList = {
            R.drawable.home_head_img_shape3,
            R.drawable.home_head_img_shape2,
            R.drawable.home_head_img_shape4,
            R.drawable.home_head_img_shape5,
            R.drawable.home_head_img_shape6,
            R.drawable.home_head_img_shape1};
    private int img;
    private int color;
    private int imgColor;

    public int getImgColor() {
        return imgColor;
    }

    public void setImgColor(int imgColor) {
        this.imgColor = imgColor;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public HomeHeadModel(int img, int color, int imgColor) {

        this.img = img;
        this.color = color;
        this.imgColor = imgColor;
    }

    public static List<HomeHeadModel> getHead() {
        List<HomeHeadModel> headList = new ArrayList<>();
        // The loop length comes from imgList alone, so the other two arrays must be at least as
        // long. Each call returns a new list of six new models; the first pairs home_head3_icon
        // with home_head_fen and home_head_img_shape3.
        for (int i = 0; i < imgList.length; i++) {
            headList.add(new HomeHeadModel(imgList[i], colorList[i], imgColorList[i]));
        }
        return headList;
    }
}
