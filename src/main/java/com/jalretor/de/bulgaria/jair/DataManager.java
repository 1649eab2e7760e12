/*
 * Keeps the user's radio stations in one private app file, one station per line as name, location
 * and stream URL joined by "<separator>", and builds the radio screen's table from them plus a
 * fixed default list. Writers first read every line through loadStoredData, then reopen the file
 * in MODE_PRIVATE, which empties it, and write the whole list back, so the read must come before
 * the open. Stations are matched by their first field, the name, so after an add exactly one line
 * holds that name. Exceptions are caught inside each method and show only as a false, null or
 * unchanged result.
 */
package com.jalretor.de.bulgaria.jair;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DataManager {

	
	/**
	 * Context opens the file; fileName names the single file that every method reads and rewrites.
	 */
	private Context context;
	private String fileName;

	public DataManager(Context context, String fileName){
		this.context = context;
		this.fileName = fileName;

	}

	/**
	 * Adds a station or replaces the one with the same name; each loadStoredData call runs before
	 * addRadio opens the file, so the old lines are already in memory when it is emptied.
	 */
	public void addNewRadio(String radioListName, String location, String URL){
		
		// When nothing is stored yet, this call only creates the empty file
		if(loadStoredData() == null){
			addRadio(radioListName, location, URL, loadStoredData());
		}
		
		// Once the file exists, loadStoredData returns a list (empty on first use), so this call
		// writes the existing lines plus the new one.
		addRadio(radioListName, location, URL, loadStoredData());
	}
	
	/*
	 * Adding new radio to the radio list
	 */
	public boolean addRadio(String radioListName, String location, String URL, ArrayList<String> radios){
		
		boolean operationCompleted = false;
		FileOutputStream fOut = null;
		
		try {
			
			// Opening empties the file at once, so radios must already hold the old lines; with
			// radios null the loop below throws after this open, leaving an empty file and a false
			// result, which addNewRadio relies on.
			fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			String textToWrite = "";
			
			for(String str : radios) {
				// Lines whose name equals radioListName are dropped; e.g. stored A and B plus
				// adding A with location L and URL U gives "B…\nA<separator>L<separator>U", with
				// the new entry last.
				if(str.split("<separator>")[0].equals(radioListName)){
					System.out.println("Egyezik");
				}else{
					textToWrite += str + "\n";
				}
			}
			
			// The new entry gets no trailing newline, so the file never ends with an empty line
			// after an add.
			textToWrite += radioListName + "<separator>" + location + "<separator>" + URL; 
			
			fOut.write(textToWrite.getBytes());
			fOut.close();
			// Only reached when both write and close succeeded; any exception leaves the result
			// false.
			operationCompleted = true;
		} catch (Exception e) {
			String message = e.getMessage();
		} finally {
			// Closes the file again when a step above threw before its close
			try {
				if(fOut != null) fOut.close();
			} catch (Exception e) {
				String message = e.getMessage();
			}
		}
		
		return operationCompleted;
	}
	
	/*
	 * Remove an exists radio from the radio list
	 */
	public boolean deleteExistingData(String radioName){
		
		boolean operationCompleted = false;
		
		try {
			// Read before openFileOutput empties the file; a null result makes the loop throw
			// after the open and the method return false.
			ArrayList<String> radios = loadStoredData();
	    	
			FileOutputStream fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			String textToWrite = "";
			
			for(int i = 0; i < radios.size(); i++){
				String[] tmp = radios.get(i).split("<separator>"); 
				
				if(!tmp[0].equals(radioName)){
					
					// A newline follows each kept line except the list's last; e.g. for A, B, C,
					// deleting B writes "A\nC".
					if(i < radios.size() - 1){
						textToWrite += radios.get(i) + "\n";
					}else if(i == radios.size() - 1){
						textToWrite += radios.get(i);
					}					
				}
			}
			
			fOut.write(textToWrite.getBytes());
			fOut.close();
			// True means the rewrite finished, even when no line matched radioName.
			operationCompleted = true;
			
		}catch (Exception e) {
			String message = e.getMessage();
		}
		
		return operationCompleted;
	}
	
	/*
	 * Load the saved radios from the storage - in this file all the radio stations are saved, like: name of the radio, home location, stream URL
	 */
	public ArrayList<String> loadStoredData(){
		ArrayList<String> lineList;
		BufferedReader br = null;
		// Returns the file's lines in order, an empty list for an empty file, and null when the
		// file can't be opened or read, as before anything was saved.
		try {
		    lineList = new ArrayList<String>();
			br= new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
			
			String line = null;
			while ((line = br.readLine()) != null) {  
				lineList.add(line);
			}
			
			br.close();
		} catch (Exception e) {
			// Null rather than a partial list tells callers such as addNewRadio that nothing could
			// be read.
			lineList = null;
			String message = e.getMessage();
		} finally {
			// Closes the file again when a step above threw before its close
			try {
				if(br != null) br.close();
			} catch (Exception e) {
				String message = e.getMessage();
			}
		}

		return lineList;
	}
	
	/*
	 * Loading only the user saved radios
	 */
	public void loadStoredRadioStations(ArrayList<RadioListElement> rl, ArrayList<String> userRadios){
		String line = null;
		BufferedReader br = null;
				
		try{
			
			// If the file can't be opened, this throws before userRadios is cleared, so both lists
			// stay as they were.
			br= new BufferedReader(new InputStreamReader(context.openFileInput(fileName)));
			
			// userRadios is rebuilt from scratch each call, while rl is only appended to, so the
			// caller passes an empty rl.
			userRadios.clear();
			
			while ((line = br.readLine()) != null) {  
				// The limit -1 keeps trailing empty fields, so an empty URL still gives three fields
				String[] data = line.split("<separator>", -1);
				System.out.println(line);
				userRadios.add(data[0]);
				// A line with fewer than three fields makes data[1] or data[2] throw here; reading
				// stops, userRadios already holds that line's name, and stations added earlier
				// stay in rl.
				rl.add(new RadioListElement(context, data[0], data[1], data[2], true));
			}
			
			br.close();
		}catch (Exception e) {
			String message = e.getMessage();
		} finally {
			// Closes the file again when a step above threw before its close
			try {
				if(br != null) br.close();
			} catch (Exception e) {
				String message = e.getMessage();
			}
		}
	}
	
	/*
	 * Getting the radio list ready for the user
	 */
	public void createRadioListForRadioScreen(TableLayout UIRadioList, ArrayList<String> userRadios, TextView radioListName, TextView radioListLocation){
		// Stored stations are loaded first, through the manager from MainActivity.getDataManager()
		// rather than this one, so they precede the defaults in radioArray.
		ArrayList<RadioListElement> radioArray = new ArrayList<RadioListElement>();
		
		/**
		 * Adding the user saved radios to the list
		 */
		MainActivity.getDataManager().loadStoredRadioStations(radioArray, userRadios);
		
		/*
		 * Adding the default radios to the list
		 */
		radioArray.add(new RadioListElement(context,  "Radio ULTRA Sandanski", "", "http://88.80.96.25:8000"));
        // Defaults use the four-argument constructor with an empty location and are never written
        // to the file, so deleting one by name leaves it in the list.
        radioArray.add(new RadioListElement(context,  "Radio ULTRA Pernik", "", "http://88.80.96.25:8020/"));
        radioArray.add(new RadioListElement(context,  "Radio ULTRA Blagoevgrad", "", "http://88.80.96.25:3060/"));
        radioArray.add(new RadioListElement(context,  "BG Radio", "", "http://149.13.0.81/bgradio128"));
        radioArray.add(new RadioListElement(context,  "Darik Radio", "", "http://darikradio.by.host.bg:8000/S2-128"));
        
        radioArray.add(new RadioListElement(context,  "EILO Minimal", "", "http://stream.eilo.org:8000/minimal"));
        radioArray.add(new RadioListElement(context,  "EILO Jazz Funk Soul", "", "http://eilo.org:8000/jazzfunksoul"));
        radioArray.add(new RadioListElement(context,  "EILO Progressive", "", "http://stream.eilo.org:8000/progressive"));
        radioArray.add(new RadioListElement(context,  "EILO Techno", "", "http://eilo.org:8000/techno"));
        radioArray.add(new RadioListElement(context,  "EILO Trance", "", "http://eilo.org:8000/trance"));
        radioArray.add(new RadioListElement(context,  "EILO House", "", "http://eilo.org:8000/house"));
        radioArray.add(new RadioListElement(context,  "EILO Ambient Chill", "", "http://eilo.org:8000/ambient"));
        radioArray.add(new RadioListElement(context,  "EILO Psychedelic", "", "http://stream.eilo.org:8000/psychedelic"));
        radioArray.add(new RadioListElement(context,  "EILO Mixotic", "", "http://stream.eilo.org:8000/mixotic"));
        radioArray.add(new RadioListElement(context,  "EILO Dubstep", "", "http://stream.eilo.org:8000/dubstep"));
        radioArray.add(new RadioListElement(context,  "EILO Drum Bass", "", "http://stream.eilo.org:8000/drum"));
        radioArray.add(new RadioListElement(context,  "EILO Hard Techno", "", "http://stream.eilo.org:8000/hard"));
        radioArray.add(new RadioListElement(context,  "EILO Happy Hardcore", "", "http://stream.eilo.org:8000/happycore"));
        radioArray.add(new RadioListElement(context,  "EILO Gabbafreakz", "", "http://stream.eilo.org:8000/gabbafreakz"));
        
        radioArray.add(new RadioListElement(context,  "Horizont", "", "http://stream.bnr.bg:8002/horizont.mp3"));
        radioArray.add(new RadioListElement(context,  "Radio Vidin", "", "http://89.106.110.85:8000/;stream.mp3"));
        radioArray.add(new RadioListElement(context,  "Radio Stara Zagora", "", "http://82.103.99.99:8000/radiosz-low"));
        radioArray.add(new RadioListElement(context,  "Radio Shumen", "", "http://stream.bnr.bg:8033/radio-shumen.aac"));
        radioArray.add(new RadioListElement(context,  "Radio FolkBG", "", "http://radio.folkbg.net:8000/"));
        radioArray.add(new RadioListElement(context,  "Radio FolkBG Balkan", "", "http://radio.folkbg.net:8000"));
        radioArray.add(new RadioListElement(context,  "Radio Focus Vidin", "", "http://online.focus-radio.net:8100/vidin"));
        radioArray.add(new RadioListElement(context,  "Radio Focus Sofia", "", "http://online.focus-radio.net:8100/sofia"));
        radioArray.add(new RadioListElement(context,  "Radio Focus Varna", "", "http://online.focus-radio.net:8100/varna"));
        radioArray.add(new RadioListElement(context,  "Radio Maya", "", "http://mail.rntel.com:9000"));
        radioArray.add(new RadioListElement(context,  "Katra FM", "", "http://www.katrafm.com:8000/live"));
        radioArray.add(new RadioListElement(context,  "NRJ Bulgaria", "", "http://149.13.0.80/nrj64"));
        radioArray.add(new RadioListElement(context,  "Traffic Radio Station", "", "http://radio.networx-bg.com:8002/"));
        radioArray.add(new RadioListElement(context,  "Radio K2", "", "http://stream.radiok2.bg:8000/rk2"));
        radioArray.add(new RadioListElement(context,  "Classic FM Sofia", "", "http://live.btvradio.bg/classic-fm.mp3"));
        radioArray.add(new RadioListElement(context,  "Radio Mixx", "", "http://83.97.65.98:9000/stream/1/"));
        radioArray.add(new RadioListElement(context,  "Hit Radio Relax BG", "", "http://79.98.108.170:8060/;stream.mp3"));
        radioArray.add(new RadioListElement(context,  "Hit Radio Relax Dance", "", "http://79.98.108.170:8060/"));
        radioArray.add(new RadioListElement(context,  "Radio Total", "", "http://149.13.0.80/bgradio128"));
        radioArray.add(new RadioListElement(context,  "Radio Z Rock", "", "http://live.btvradio.bg/z-rock.mp3?1327481551171.mp3"));
        radioArray.add(new RadioListElement(context,  "Jazz FM Lounge", "", "http://live.btvradio.bg/jazz-fm-lounge.mp3"));
        radioArray.add(new RadioListElement(context,  "Radio ORV", "", "http://radio.orvmedia.com:8005/stream"));
        radioArray.add(new RadioListElement(context,  "Radio Fresh", "", "http://193.108.24.21:8000/fresh"));
        radioArray.add(new RadioListElement(context,  "Radio Vega Blagoevgrad", "", "http://88.80.96.25:3050/;stream.mp3"));
        radioArray.add(new RadioListElement(context,  "Radio Millenium", "", "http://radiomillenium.radiomillenium.eu:8000/millenium"));
        radioArray.add(new RadioListElement(context,  "Signal Radio", "", "http://212.36.10.250:8000/signalhigh?.mp3"));
        radioArray.add(new RadioListElement(context,  "FM Plus", "", "http://193.108.24.21:8000/fmplus"));
        radioArray.add(new RadioListElement(context,  "Zorana 87.6", "", "http://streaming.gesbg.com/radio128_zorana.mp3"));
        radioArray.add(new RadioListElement(context,  "Obshtinsko Radio Veliko Tarnovo", "", "http://195.34.121.140:8002/;stream.mp3"));
        radioArray.add(new RadioListElement(context,  "Vibes Radio", "", "http://185.123.188.62:8000/"));
        radioArray.add(new RadioListElement(context,  "Radio Dobrudja", "", "http://5.104.174.128:8000/radiodobrudja"));
        radioArray.add(new RadioListElement(context,  "Radio-R1", "", "http://streaming.radionomy.com/radio-r1"));
        radioArray.add(new RadioListElement(context,  "Alpha Radio", "", "http://alpharadio.bg:8000/stream"));
        
       
		// Existing rows are removed first, so each call rebuilds the table from radioArray alone.
		UIRadioList.removeAllViews();
		
		// RadioList receives the combined list and the table; addRadioStations then fills the
		// table and is also given the two TextViews.
		RadioList rl = new RadioList(context, radioArray, UIRadioList);
	
		rl.addRadioStations(radioListName, radioListLocation);
		
	}
	
}
