/*
 * Shows a username and password form and starts a login in the background. onCreate builds a
 * custom header, refills both fields from saved preferences, and may lock the form for an ad-free
 * user who did not come here to log in; with the AutoLogin extra it starts a login at once. A
 * button click cleans and checks the username, then either opens the paid setup screen or calls
 * attemptLogin. attemptLogin needs a network, swaps the button for a progress bar and starts a
 * background thread. onRestart closes the screen when the REFRESH preference is YES.
 */
package com.welvodor.englishspeakingsayitright;

import tasks.ActivityRunnable;

import util.AdGate;
import utils.NetworkChecker;

import app.messages.LinkClickListener;
import ui.NavigationClickListener;
import messages.PrefStore;
import app.messages.ScreenMessageHandler;

import androidx.appcompat.app.ActionBar;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class UserLoginForm extends AppCompatActivity implements View.OnClickListener{
	// UI references.
	public EditText usernameField, passwordField;
	public ProgressBar progressBar;
	public Button loginButton = null;
	public TextView usernameLabel, passwordLabel, forgotUsernameLink,
			forgotPasswordLink, resultMessage;
	
	public PrefStore preferences;
	public ScreenMessageHandler handler;
	
	public static final Random random = new Random();
	
	
	// Starts the login in the background when the network is available.
	public final void attemptLogin() {
		// Without a network only the message changes and the button stays visible; nothing runs in
		// the background.
		if (NetworkChecker.isNetworkAvailable(getApplicationContext()))
		{
			// The button is hidden for the attempt, so it cannot be clicked to start another
			// thread while this one runs.
			this.loginButton.setVisibility(View.GONE);
			this.progressBar.setVisibility(View.VISIBLE);
			// Clear all errors.
			resultMessage.setText("");
			new Thread(new ActivityRunnable(this, 22)).start();
		}
		
		else
		{
			resultMessage.setText("Please, check your network connection.");
		}
	}

	@Override
	public void onClick(View view) {
		
		// Strip spaces from the username.
		usernameField.setText(usernameField.getText().toString().trim().replace(" ", ""));
		// Store values at the time of the login attempt.
		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();

		// error messages
		if (username.equals("")) {
			Toast.makeText(this, "Enter Username!", Toast.LENGTH_SHORT).show();
			// Focus goes to the label view, not to the edit field.
			usernameLabel.requestFocus();
		}

		else if (password.equals("")) {
			Toast.makeText(this, "Enter Password!", Toast.LENGTH_SHORT).show();
			passwordLabel.requestFocus();
		}

		else if (!username.contains("@")) {
			usernameLabel.requestFocus();
			resultMessage.setText("Wrong Username!");
		}

		else if (!username.contains(".")) {
			usernameLabel.requestFocus();
			resultMessage.setText("Wrong Username!");
		}

		else {
			// In the login flow, a ForceDownload value of ON in the InformationForm preferences
			// opens the paid setup instead of logging in; any other value, including the empty
			// default, logs in.
			if(getIntent().getBooleanExtra("IsLogin", false)){
				SharedPreferences myPrefs = this.getSharedPreferences("InformationForm", MODE_PRIVATE);
				String forceDownload = myPrefs.getString("ForceDownload", "");

				if(TextUtils.equals(forceDownload, "ON")){
					// start the paid setup
					startActivity(new Intent(getBaseContext(), S_PaidSetup.class));
				}
				else{
				this.attemptLogin();
				}
			}

			else {
				this.attemptLogin();
			}
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login_form);
		
		preferences = new PrefStore(this, 0);

		// Inflate custom action bar layout
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and stretched over the whole action bar as its custom view;
		// the home button is hidden while the back image stays active.
		View v = inflator.inflate(R.layout.title_header_home, null);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
		
		// generate the title
		TextView title = ((TextView) v.findViewById(R.id.title));
		title.setText("User Login");
		((TextView) v.findViewById(R.id.title)).setTextColor(Color.BLACK);
		getSupportActionBar().setCustomView(v, params);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		ImageView bak = (ImageView) v.findViewById(R.id.header_back);
		bak.setOnClickListener(new NavigationClickListener(this, 8));
		//hide home
	    ((ImageButton)v.findViewById(R.id.home)).setVisibility(View.INVISIBLE);

		// Set up the login form.
		progressBar = (ProgressBar) findViewById(R.id.login_progress);

		usernameLabel = (TextView) findViewById(R.id.username_label);
		passwordLabel = (TextView) findViewById(R.id.password_label);
		usernameField = (EditText) findViewById(R.id.username);
		passwordField = (EditText) findViewById(R.id.password);
		forgotUsernameLink = (TextView) findViewById(R.id.forgot_user);
		forgotPasswordLink = (TextView) findViewById(R.id.forgot_password);
		
		resultMessage = (TextView) findViewById(R.id.errorMessage);
		resultMessage.setTextColor(Color.RED);
		
		//populate the fields with values saved from the last use
		if(preferences.getValue("user_name") != null) {
			usernameField.setText(preferences.getValue("user_name"));
		}
		
		if(preferences.getValue("user_password") != null) {
			passwordField.setText(preferences.getValue("user_password"));
		}
		
		loginButton = (Button)findViewById(R.id.login);
		loginButton.setOnClickListener(this);
		
		//only for an ad-free (paid) user, and not a login attempt
		if(!getIntent().getBooleanExtra("IsLogin", false) && AdGate.isAdFree(getApplicationContext())){
			loginButton.setVisibility(View.INVISIBLE);
			usernameField.setEnabled(false);
			usernameField.setTextColor(Color.BLACK);
			passwordField.setEnabled(false);
			passwordField.setTextColor(Color.BLACK);
			forgotUsernameLink.setVisibility(View.VISIBLE);
			forgotUsernameLink.setOnClickListener(new LinkClickListener(this, 0));
			forgotPasswordLink.setVisibility(View.VISIBLE);
			forgotPasswordLink.setOnClickListener(new LinkClickListener(this, 1));

		}
		
		// Set up the results handler
		this.handler = new ScreenMessageHandler(this, Looper.getMainLooper(),
				24);
		
		// The handler is created first, so it exists before this starts the background thread;
		// this path skips the field checks in onClick.
		if (getIntent().getBooleanExtra("AutoLogin", false)){
			this.attemptLogin();
		}
	}

	//close the page when a refresh has been requested
		@Override
		public final void onRestart()
		{
			super.onRestart();
			// Runs when the screen returns from the stopped state; the same InformationForm
			// preferences file holds the ForceDownload value read in onClick.
			SharedPreferences myPrefs = this.getSharedPreferences("InformationForm", MODE_PRIVATE);
			String refresh = myPrefs.getString("REFRESH", ""); 
			
			if(TextUtils.equals(refresh, "YES")){
				finish();
			}
		}
}
