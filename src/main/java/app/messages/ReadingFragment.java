/*
 * Builds a reading screen in code from a string-array resource named by the "reading" argument.
 * Entry 0 is the description, entry 1 the title, entry 2 the name of a drawable shown as the
 * reading picture, entry 3 the name of the raw sound played on demand, and entries from 4 on are
 * "name|value" rows. onCreateView fills linearLayout1 of the inflated reading layout in this
 * order: a header row with icon, play and stop buttons, then description, title, picture and rows.
 * Playback goes through the application object cast to MyAudio. Row spacing is driven by the
 * spacing_condition field, which is reset before the rows are built.
 */
package app.messages;

import com.welvodor.englishspeakingsayitright.MyAudio;
import com.welvodor.englishspeakingsayitright.R;

import android.app.Fragment;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

public class ReadingFragment extends Fragment { 
	private Button valueB;	
	/**
	 * The play listener attached to this view reads UnitArray from onCreateView, which is why that
	 * local array is final.
	 */
	private ImageView PlayImage;
	private ImageView ReadingImage;
	private ImageView ReadingImage2;
	
	private TextView ReadingTitle;
	private TextView MainTitle;
	private TextView MainDes;
	private TextView ReadingDes;
	private TextView TV_Name;
	private TextView firstValue;
	
	private TextView secondValue;
	private ImageView myImage;
	
	private LinearLayout myLInearLayout;
	private LinearLayout FirstLInearLayout;
	private LinearLayout LanguageHelpLInearLayout;	
	
	/**
	 * Static, so both ids are shared by every ReadingFragment and replaced each time one builds
	 * its view; getIdentifier gives 0 for a missing name.
	 */
	static int reading_resID,pic_resID;
	
	/**
	 * Pairs the rows: false marks the next row as the first of a pair, true as the second, which
	 * receives the bottom margin.
	 */
	private boolean spacing_condition=false;
	
	MediaPlayer mediaPlayer=null;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//Get the reading id from the Unit Fragment
		String readingId = getArguments().getString("reading");			
				
		// The name is resolved at run time; an unknown name gives 0 and getStringArray below
		// throws Resources.NotFoundException.
		reading_resID = getActivity().getApplicationContext().getResources().getIdentifier(readingId, "array", getActivity().getApplicationContext().getPackageName());
		
		final View myView = inflater.inflate(R.layout.reading, null);  
		
		// On failure the exception is only logged, and a null typeface reaches every setTypeface
		// call.
		Typeface myFont = null;
		try 
		{    
			 myFont = Typeface.createFromAsset(getActivity().getAssets(), "ZAWGYI-ONE-20051130.TTF");
		} 
		catch (Exception e)
		{    
			e.printStackTrace();
		}
		
		// At least three entries are needed for the picture lookup below, and a fourth for play to
		// find a sound.
		final String[] UnitArray = getActivity().getApplicationContext().getResources().getStringArray(reading_resID);		
		
		// Entry 2 names the picture drawable; the id is applied to ReadingImage2 further down.
		pic_resID = getActivity().getApplicationContext().getResources().getIdentifier(UnitArray[2], "drawable", getActivity().getApplicationContext().getPackageName());
		
		// ---------- Widget on upper side	
		
		FirstLInearLayout = new LinearLayout(getActivity());
		FirstLInearLayout.setId(6);
		FirstLInearLayout.setOrientation(LinearLayout.HORIZONTAL);

		myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);						
		final LayoutParams lineLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				
		myLInearLayout.setOrientation(LinearLayout.VERTICAL);
		
		//Image for reading help			
		ReadingImage =  new ImageView(getActivity().getApplicationContext());
		ReadingImage2 = new ImageView(getActivity().getApplicationContext());
		
		final LayoutParams LIV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ReadingImage.setLayoutParams(LIV_LP);
		ReadingImage.setId(7);
		ReadingImage.setPadding(15,0,15,15);
		ReadingImage.setLeft(3);
		// "reading_a" is tested first, so a name containing both markers gets the reading_a icon,
		// and a name containing neither leaves the icon empty.
		if(readingId.contains("reading_a")){
			ReadingImage.setImageResource(R.drawable.reading_a);
		}else if(readingId.contains("reading_b")){
			ReadingImage.setImageResource(R.drawable.reading_b);
		}
		
		
		//play/stop layout
		LinearLayout PlayPauseStopLinearLayout = new LinearLayout(getActivity());
		PlayPauseStopLinearLayout.setId(6);
		PlayPauseStopLinearLayout.setOrientation(LinearLayout.HORIZONTAL);	
		
		//play		
		PlayImage =  new ImageView(getActivity().getApplicationContext());
		final LayoutParams PLAYIV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		PlayImage.setLayoutParams(PLAYIV_LP);
		PlayImage.setId(7);
		PlayImage.setPadding(15,0,15,0);
		PlayImage.setLeft(3);
		PlayImage.setBackgroundResource(R.drawable.speak_btn_pressed); 
		PlayImage.setImageResource(R.drawable.speak);
		PlayImage.setOnClickListener(new View.OnClickListener() {
             
            public void onClick(View v) {
            	// Entry 3 is resolved each time play is pressed; an unknown name gives 0 and only
            	// a "Sound Missing!" toast, so a missing sound does not stop the screen from
            	// building.
            	final int id = getResources().getIdentifier(UnitArray[3], "raw", getActivity().getPackageName());  
            	if(id==0){
            		Toast.makeText(v.getContext(), "Sound Missing!", Toast.LENGTH_LONG).show();
            	}else{
            	try
				{                  
            	   // Any exception from the MyAudio cast or from playAudio is logged and then
            	   // shown as an "Error!" toast.
            	   Toast.makeText(v.getContext(), "Please wait!", Toast.LENGTH_SHORT).show();
                   MyAudio appState = ((MyAudio)getActivity().getApplication());
                   appState.playAudio(id);                
				}
				catch (IllegalStateException e)
				{
					e.printStackTrace();
	                Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
				}catch (Exception e)
				{ 
					e.printStackTrace();
	                Toast.makeText(v.getContext(), "Error!", Toast.LENGTH_LONG).show();
				}}
                 
            }
        });
		
		//stop		
		ImageView StopImage =  new ImageView(getActivity().getApplicationContext());
		final LayoutParams STOPIV_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		StopImage.setLayoutParams(STOPIV_LP);
		StopImage.setId(7);
		StopImage.setPadding(15,0,15,0);
		StopImage.setLeft(3);
		StopImage.setBackgroundResource(R.drawable.stop_btn_pressed);	
		StopImage.setImageResource(R.drawable.stop);
		StopImage.setOnClickListener(new View.OnClickListener() {
             
            public void onClick(View v) {
            
				try
				{                       
					// Stop goes through the same application object as play; failures are logged,
					// with no toast.
					MyAudio appState = ((MyAudio)getActivity().getApplication());
	                appState.stopAudio();                      
				}
				catch (IllegalStateException e)
				{
					mediaPlayer = null;
					e.printStackTrace();
					
				}catch (Exception e)
				{
					mediaPlayer = null;
					e.printStackTrace();					
				}
                 
            }
        });
		
			
		// Left to right the header holds icon, play, stop.
		PlayPauseStopLinearLayout.addView(ReadingImage);
		PlayPauseStopLinearLayout.addView(PlayImage);		
		PlayPauseStopLinearLayout.addView(StopImage);
				
		//UNIT MAIN TITLE
		final LayoutParams MainTitle_LP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);		
		ReadingTitle = new TextView(getActivity());
		// The title comes from entry 1 and is centred at size 22, larger than the 18 used
		// elsewhere, with 30 pixels below it.
		ReadingTitle.setText(UnitArray[1]);
		ReadingTitle.setId( 5);
		ReadingTitle.setGravity(Gravity.CENTER);		
		ReadingTitle.setTextSize(22);
		ReadingTitle.setPadding(0, 0, 0, 30);
		ReadingTitle.setTypeface(myFont);		
		ReadingTitle.setLayoutParams(MainTitle_LP);
		
				
		// Full-width params let the picture span the container.
		final LayoutParams Image_LP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		ReadingImage2.setId(7);
		ReadingImage2.setPadding(15,0,15,15);		
		ReadingImage2.setImageResource(pic_resID);		
		ReadingImage2.setLayoutParams(Image_LP);
		
		
		//UNIT MAIN DESCRIPTION
		ReadingDes = new TextView(getActivity());
		ReadingDes.setText(UnitArray[0]);
		ReadingDes.setId( 5 );
		ReadingDes.setLayoutParams(LIV_LP);
		ReadingDes.setTextSize(18);	 
		ReadingDes.setPadding(25, 0, 10, 30);		
		
		ReadingDes.setTypeface(myFont);
				
		// The order of these adds sets the on-screen order: controls, description, title, picture,
		// then the rows added in the loop.
		myLInearLayout.addView(PlayPauseStopLinearLayout);
		myLInearLayout.addView(ReadingDes);		
		myLInearLayout.addView(ReadingTitle);
		myLInearLayout.addView(ReadingImage2);
		        
		
		// entries from index 4 on are "name|value" rows
		spacing_condition=false;
		// Starts at 4 because entries 0 to 3 hold description, title, picture and sound, so an
		// array of exactly four entries shows no rows; each pass builds a new row and new params.
		for(int i = 4; i < UnitArray.length; i++) {
			
			// ---------- Widget on upper side	
			
			LinearLayout RowLinearLayout = new LinearLayout(getActivity());
			RowLinearLayout.setId(6);
			RowLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

			// The same container is returned each pass, so rows stack beneath the picture in array
			// order.
			myLInearLayout = (LinearLayout) myView.findViewById(R.id.linearLayout1);						
			final LayoutParams valueLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
					
			myLInearLayout.setOrientation(LinearLayout.VERTICAL);
			
			myImage = new ImageView(getActivity().getApplicationContext());
		    
			final LayoutParams img_LP = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			img_LP.topMargin = 5;
			img_LP.leftMargin = 5;
			myImage.setLayoutParams(img_LP);
			// With i starting at 4, rows alternate filled and blank bullets: 4 filled, 5 blank, 6
			// filled. The spacing flag below, reset for each view, pairs them, so each pair starts
			// with a filled bullet and ends with a 30-pixel gap.
			if((i%2)==0)
				myImage.setImageResource(R.drawable.usage_bullet);
			else
				myImage.setImageResource(R.drawable.usage_bullet_blank);
			myImage.setId( 7 );
			myImage.setPadding(15,5,5,5);
			
			// The pipe is escaped because split takes a regular expression. "see|saw" gives "see"
			// and "saw"; an entry with nothing after a pipe yields one element, and sp[1] then
			// throws ArrayIndexOutOfBoundsException.
			String sp[]=UnitArray[i].toString().split("\\|");
			
			final LayoutParams EV_LP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			TV_Name = new TextView(getActivity());
			TV_Name.setText(Html.fromHtml(sp[0]));			
			TV_Name.setId( 3 );
						
			TV_Name.setTextSize(18);
			TV_Name.setTypeface(myFont);
			TV_Name.setLayoutParams(EV_LP);
			// EV_LP asks for FILL_PARENT, but getLayoutParams returns that same object, so this
			// replaces the width with a fixed 180 pixels.
			TV_Name.getLayoutParams().width=180;
			TV_Name.setGravity(Gravity.CENTER);
			
	
			
			firstValue = new TextView(getActivity());
			firstValue.setText(Html.fromHtml(sp[1]));
			firstValue.setId( 5 );
			// The value column starts 25 pixels after the name and fills the rest of the row.
			valueLP.leftMargin = 25;
			firstValue.setLayoutParams(valueLP);
			firstValue.setTextSize(18);
			firstValue.setPadding(15, 0, 15, 5);
			firstValue.setTypeface(myFont);
			
			final LayoutParams spaceLP = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			
			spaceLP.bottomMargin = 30;
			// add bottom spacing after every second row
			if(!spacing_condition)
				spacing_condition=true;
			else{
				// Trace: i=4 only sets the flag, i=5 gets the 30-pixel margin and clears it, and
				// i=6 starts the next pair.
				RowLinearLayout.setLayoutParams(spaceLP);
				spacing_condition=false;
			}
		
			RowLinearLayout.addView( myImage );		       
			RowLinearLayout.addView( TV_Name );
			RowLinearLayout.addView( firstValue );

            myLInearLayout.addView( RowLinearLayout );
			
		
		}
		
		// The inflated layout now holds every child built above and is returned for the fragment
		// to show.
		return myView;  
		}     
	
}
