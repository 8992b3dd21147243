/*
 * Shows the referrer's name and phone from the signed-in user's spread data. A contact button
 * calls that phone through CommonUtils.call, or toasts when there is no number.
 */
package com.evsatro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.runfastpeisong.R;
import com.evsatro.global.GlobalVariables;
import com.evsatro.model.User;
import com.evsatro.util.CommonUtils;

/**
 * For a courier without a team who came through a referrer (User.spread): who to ask for a team.
 */
public class NoTeamSpreadActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_team_spread);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("加入团队");
        User.SpreadBean spread = GlobalVariables.INSTANCE.getUser().getSpread();
        // With no spread both values are null: the TextViews then show nothing and the button only
        // toasts.
        String name = spread == null ? null : spread.getSpread_name();
        String tel = spread == null ? null : spread.getSpread_tel();
        ((TextView) findViewById(R.id.tv_spread_name)).setText(name);
        ((TextView) findViewById(R.id.tv_spread_tel)).setText(tel);
        // tel is read once in onCreate; the click uses that value even if the user data changes
        // later.
        findViewById(R.id.btn_contact).setOnClickListener(v -> {
            if (TextUtils.isEmpty(tel)) {
                CommonUtils.toast("暂无推荐人电话");
            } else {
                CommonUtils.call(this, tel);
            }
        });
    }
}
