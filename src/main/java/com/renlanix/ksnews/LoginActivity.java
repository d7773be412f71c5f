package com.renlanix.ksnews;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renlanix.item.UserItem;
import com.renlanix.utils.Constant;
import com.renlanix.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        final EditText editText_email = findViewById(R.id.editText_email);
        final EditText editText_password = findViewById(R.id.editText_password);
        findViewById(R.id.button_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LoadLogin().execute(Constant.URL_LOGIN_1 + Uri.encode(editText_email.getText().toString())
                        + Constant.URL_LOGIN_2 + Uri.encode(editText_password.getText().toString()));
            }
        });
    }

    class LoadLogin extends AsyncTask<String, String, String> {

        String success = "", msg = "", id, name, email;

        @Override
        protected String doInBackground(String... strings) {
            try {
                JSONObject object = new JSONObject(JsonUtils.getJSONString(strings[0]))
                        .getJSONArray(Constant.TAG_ROOT).getJSONObject(0);
                success = object.getString(Constant.TAG_SUCCESS);
                msg = object.getString(Constant.TAG_MSG);
                if (success.equals("1")) {
                    id = object.getString(Constant.TAG_USER_ID);
                    name = object.getString(Constant.TAG_USER_NAME);
                    email = object.getString(Constant.TAG_USER_EMAIL);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (success.equals("1")) {
                Constant.userItem = new UserItem(id, name, email);
                Constant.user_id = id;
                Constant.isLogged = true;
                finish();
            } else {
                Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
