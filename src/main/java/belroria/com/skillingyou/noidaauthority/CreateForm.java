/*
 * Collects the certificate name and gender, then hands both to NoidaCertificate as intent extras
 * and closes itself. The name field starts pre-filled from the "name" entry in the "skillingyou"
 * preferences. Submitting checks first for a non-blank name, then for a chosen gender, and only
 * when both pass does it start the next screen.
 */
package belroria.com.skillingyou.noidaauthority;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import belroria.com.skillingyou.R;

/**
 * The form YoutubeCustomPlayer opens at the end of its video or from "generate certificate": the
 * name and gender printed on the certificate, which NoidaCertificate then shows.
 */
public class CreateForm extends AppCompatActivity {
    EditText form_name;
    RadioButton form_male, form_female;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_form);
        // These are the same private preferences file and key as the stored profile name. If no
        // name is stored, the field starts empty.
        SharedPreferences sharedPreferences = getSharedPreferences("skillingyou", MODE_PRIVATE);
        form_name = findViewById(R.id.form_name);
        form_male = findViewById(R.id.form_male);
        form_female = findViewById(R.id.form_female);
        // The pre-filled text is only a default; the user may edit it before submitting.
        form_name.setText(sharedPreferences.getString("name", ""));
        findViewById(R.id.form_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim means a name of only spaces counts as empty, so "  " shows the field error
                // rather than being printed.
                String name = form_name.getText().toString().trim();
                if (name.isEmpty()) {
                    // setError marks the field and stops here; neither the gender check nor
                    // navigation runs.
                    form_name.setError("Enter your name");
                } else if (!form_male.isChecked() && !form_female.isChecked()) {
                    Toast.makeText(CreateForm.this, "Please select gender", Toast.LENGTH_SHORT).show();
                } else {
                    // The gender extra is "Female" only when form_female is checked, and "Male"
                    // otherwise. By this branch one of the two buttons is checked, so it is never
                    // left unset.
                    startActivity(new Intent(CreateForm.this, NoidaCertificate.class)
                            .putExtra("name", name)
                            .putExtra("gender", form_female.isChecked() ? "Female" : "Male"));
                    // finish removes the form from the back stack, so Back from the certificate
                    // does not return to it.
                    finish();
                }
            }
        });
    }
}
