/*
 * Shows the entry screen: a ScrollAdvView with one full-screen image that opens LoginActivity and
 * closes this screen when tapped. On its first press event, the back key opens a tips dialog
 * instead of leaving. Any button dismisses the dialog, and the button at index 0 also asks the
 * application instance to exit.
 */
package com.velneto.ui.index;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.common.lib.widget.advview.ScrollAdvView;
import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.common.LebaosApplication;
import com.zhl.cbdialog.CZDialogBaseBuilder;
import com.zhl.cbdialog.CZDialogHelp;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity {

    @BindView(R.id.id_index_view)
    ScrollAdvView mIndexView;

    List<Drawable> mImgList = new ArrayList<>();

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity_layout);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {

        List<View> mViewlist = new ArrayList<>();

        // The loop builds exactly one page (i == 0); adding pages means raising the bound and
        // adding a switch case.
        for (int i = 0; i < 1; i++) {
            ImageView adv = new ImageView(mContext);
            adv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_CROP fills the page and trims the overflow, so the image is never
            // letterboxed.
            adv.setScaleType(ImageView.ScaleType.CENTER_CROP);

            switch (i) {
                case 0:
                    // Glide loads the drawable into the view asynchronously.
                    Glide.with(mContext).load(R.drawable.index_show3_icon).into(adv);
                    break;
            }

            if (i == 0) {
                adv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                        // finish removes this screen so that Back from the login screen does not
                        // return to it.
                        finish();
                    }
                });
            }

            mViewlist.add(adv);
        }
        mIndexView.build(mViewlist, null, false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            CZDialogHelp.creatTipsDialog(mContext, "", true, new CZDialogBaseBuilder.OnBtnClickListen() {
                @Override
                public void onBtnClick(Dialog dialog, int index, Object data) {
                    dialog.dismiss();
                    if (index == 0) {
                        LebaosApplication.getInstance().exit();
                    }
                }
            }).show();
            // Returning true consumes the key, so the default back handling does not run.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
