package com.renlanix.ksnews;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.renlanix.utils.Methods;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final Methods methods = new Methods(this);
        methods.forceRTLIfSupported(getWindow());
        methods.setStatusColor(getWindow(), toolbar);

        final EditText editText_newsid = findViewById(R.id.editText_newsid);
        findViewById(R.id.button_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                methods.openCommentDialog(editText_newsid.getText().toString());
            }
        });
    }
}
