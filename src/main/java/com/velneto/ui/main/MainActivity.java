package com.velneto.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.velneto.R;
import com.velneto.common.BaseActivity;
import com.velneto.ui.home.HomeFragment;
import com.velneto.ui.message.MessageFragment;
import com.velneto.ui.more.MoreFragment;

/**
 * Main screen: the 首页, 消息 and 更多 tabs. Each fragment is added on first use and then only
 * hidden and shown, so the tabs keep their state and get onHiddenChanged.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String[] TAGS = {"home", "message", "more"};
    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_layout);
        tabs = new TextView[]{(TextView) findViewById(R.id.id_tab_home),
                (TextView) findViewById(R.id.id_tab_message), (TextView) findViewById(R.id.id_tab_more)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            // After a restart the fragment manager brings the fragments back itself.
            fragments[i] = getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        showTab(isFromPush(getIntent()) ? 1 : 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (isFromPush(intent)) {
            showTab(1);
        }
    }

    /**
     * An opened push notification starts this screen with from=JPUSH; it lands on the message tab.
     */
    private boolean isFromPush(Intent intent) {
        return "JPUSH".equals(intent.getStringExtra("from"));
    }

    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = index == 0 ? new HomeFragment() : index == 1 ? new MessageFragment() : new MoreFragment();
            ft.add(R.id.id_main_content, fragments[index], TAGS[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.theme_color : R.color.textcolor_666666));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_tab_home:
                showTab(0);
                break;
            case R.id.id_tab_message:
                showTab(1);
                break;
            case R.id.id_tab_more:
                showTab(2);
                break;
        }
    }

    /**
     * The class screens are started by Home and More through this activity with
     * HomeFragment.UPDATECLASSINFO; RESULT_OK means the class was edited and the cached list
     * patched, so the home header is redrawn from it. More rereads the cache in its onResume.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == HomeFragment.UPDATECLASSINFO && resultCode == RESULT_OK && fragments[0] != null) {
            ((HomeFragment) fragments[0]).refreshClassInfo();
        }
    }
}
