/*
 * Lets the user set the sleep timer to off, to a 10, 20, 30 or 60 minute preset, or to a custom
 * number of minutes typed into a field. Six option views, indexed as in optionIds, set
 * selectedOption through highlightOption, and applySleepTimer turns that index into stop,
 * setDuration and start calls on the SleepTimer singleton. Both back and confirm apply the choice,
 * and back also shows a toast with the chosen minutes. On creation, the highlighted option is
 * derived from the timer's current duration. The text watcher is attached in onStart and removed
 * in onStop.
 */
package com.dornelor.bass.booster.equalizer.musicplayer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ui.listeners.TimerMinutesClickListener;
import app.ui.listeners.TimerPresetClickListener;
import app.ui.listeners.TimerTextWatcher;
import app.util.SleepTimer;

import com.dornelor.bass.booster.equalizer.musicplayer.base.BaseActivity;

public class TimerActivity extends BaseActivity{

	public EditText durationInput;
	/**
	 * Index order is a contract: 0 is off, 1 to 4 are the presets, and 5 is custom;
	 * applySleepTimer, onButtonBack and initViews all switch on these positions.
	 */
	public int[] optionIds = {R.id.layoutNotOpen,R.id.layoutTimer_10, R.id.layoutTimer_20, R.id.layoutTimer_30, R.id.layoutTimer_60, R.id.tagCustom};
	/**
	 * Sized from optionIds and filled in initViews; highlightOption walks it, so it must be filled
	 * before the first highlight.
	 */
	public View[] optionViews = new View[optionIds.length];
	public int selectedOption = 0;
	public TextWatcher inputWatcher;
	
	public TimerActivity(){
		inputWatcher = new TimerTextWatcher(this);
	}

	public static void selectOption(TimerActivity activity, int index){
		activity.highlightOption(index);
	}
	
	public final void applySleepTimer(){
		// Every case that starts a timer stops it first, so a new duration replaces a running
		// countdown rather than running alongside it; case 0 only stops.
		switch(selectedOption){
		case 0:
			SleepTimer.getInstance().stop();
			break;
		case 1:
			SleepTimer.getInstance().stop();
			SleepTimer.getInstance().setDuration(10 * 60 * 1000);
			SleepTimer.getInstance().start();
			break;
		case 2:
			SleepTimer.getInstance().stop();
			SleepTimer.getInstance().setDuration(20 * 60 * 1000);
			SleepTimer.getInstance().start();
			break;
		case 3:
			SleepTimer.getInstance().stop();
			SleepTimer.getInstance().setDuration(30 * 60 * 1000);
			SleepTimer.getInstance().start();
			break;
		case 4:
			SleepTimer.getInstance().stop();
			SleepTimer.getInstance().setDuration(60 * 60 * 1000);
			SleepTimer.getInstance().start();
			break;
		case 5:
			try{
				// The custom field is read as whole minutes: "45" gives 2,700,000 ms, "0" just
				// stops the timer, and empty or non-numeric text throws NumberFormatException,
				// which is logged, leaving the timer unchanged.
				int minutes = Integer.valueOf(durationInput.getText().toString());
				if(minutes == 0){
					SleepTimer.getInstance().stop();
				}else{
					SleepTimer.getInstance().stop();
					SleepTimer.getInstance().setDuration(minutes * 60 * 1000);
					SleepTimer.getInstance().start();
				}
			}catch(NumberFormatException ex){
				ex.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Stores the index and selects only the matching view; an index outside 0 to 5 is still stored
	 * but leaves every view unselected, and applySleepTimer then falls to its default case.
	 */
	public final void highlightOption(int index){
		selectedOption = index;
		for (int i = 0; i < optionViews.length; i++) {
			if(index == i){
				optionViews[i].setSelected(true);
			}else{
				optionViews[i].setSelected(false);
			}
		}
	}

	@Override
	public void onButtonBack(View view) {
		// The timer is applied before the toast; the custom toast appears only when the field
		// parses to a positive number, shows the raw field text, and any parse failure is silently
		// ignored.
		applySleepTimer();
		switch (selectedOption) {
        case 1:
        	Toast.makeText(this, String.format(getString(R.string.minute_to_sleep), 10), Toast.LENGTH_SHORT).show();
        	break;
        case 2:
        	Toast.makeText(this, String.format(getString(R.string.minute_to_sleep), 20), Toast.LENGTH_SHORT).show();
        	break;
        case 3:
        	Toast.makeText(this, String.format(getString(R.string.minute_to_sleep), 30), Toast.LENGTH_SHORT).show();
        	break;
        case 4:
        	Toast.makeText(this, String.format(getString(R.string.minute_to_sleep), 60), Toast.LENGTH_SHORT).show();
        	break;
        case 5:
        	try {
        		if (Integer.valueOf(durationInput.getText().toString())>0) {
            		Toast.makeText(this, String.format(getString(R.string.minute_to_sleep), durationInput.getText()), Toast.LENGTH_SHORT).show();	
            	}
			} catch (Exception e) {
			}
        		
            break;
        default:
         	break;
        }
		super.onButtonBack(view);
	}
	
	public void onConfirm(View view){
		applySleepTimer();
		finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timer);
		initViews();
	}
	
	@Override
	public void onDestroy() {
		// Dropping the watcher reference here comes after onStop has already removed it from the
		// field.
		inputWatcher = null;
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Adding in onStart and removing in onStop keeps exactly one registration while the screen
		// is visible, so repeated start and stop cycles don't stack watchers.
		durationInput.addTextChangedListener(inputWatcher);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(durationInput != null)
			durationInput.removeTextChangedListener(inputWatcher);
	}

	public static EditText getDurationInput(TimerActivity activity){
		return activity.durationInput;
	}

	public void initViews(){
		durationInput = findViewById(R.id.editText);

		for(int i = 0; i < optionIds.length; ++i){
			optionViews[i] = findViewById(optionIds[i]);
			optionViews[i].setOnClickListener(new TimerMinutesClickListener(this, i));
		}
		durationInput.setOnClickListener(new TimerPresetClickListener(this));
		
		// The off option is highlighted first, then replaced by the option matching the current
		// SleepTimer duration.
		highlightOption(0);
		
		// The duration is truncated to whole minutes: 45 min matches no preset, so the field gets
		// "45" and custom is highlighted, while 0 keeps off.
		int minutes = (int)(SleepTimer.getInstance().getDuration()/60/1000);
		if(minutes == 0){
			highlightOption(0);
		}else if(minutes == 10){
			highlightOption(1);
		}else if(minutes == 20){
			highlightOption(2);
		}else if(minutes == 30){
			highlightOption(3);
		}else if(minutes == 60){
			highlightOption(4);
		}else{
			durationInput.setText("" + minutes);
			highlightOption(5);
		}
	}
}
