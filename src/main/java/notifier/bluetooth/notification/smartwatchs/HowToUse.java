/*
 * Instruction screen whose button opens HowToUse2; this activity is not finished, so Back returns
 * here.
 */
package notifier.bluetooth.notification.smartwatchs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class HowToUse extends AppCompatActivity {

    Button btn ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howtouse);

        // btnnext must exist in activity_howtouse, otherwise findViewById returns null and
        // setOnClickListener throws.
        btn = findViewById(R.id.btnnext);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(HowToUse.this,HowToUse2.class);
                startActivity(i);
            }
        });
    }
}
