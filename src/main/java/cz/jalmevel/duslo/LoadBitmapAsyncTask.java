/*
 * Decodes a local image file into a Bitmap on a background thread, then hands it to the ImageView
 * held since construction. Only the first Uri passed to execute() is read, and only its path is
 * used.
 */
package cz.jalmevel.duslo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;

public class LoadBitmapAsyncTask extends AsyncTask<Uri, Void, Bitmap> {
	
	ImageView iv;
	
	public LoadBitmapAsyncTask(ImageView iv){
		this.iv = iv;
	}
	
    @Override
    protected void onPreExecute() {
    	
    }

    @Override
    protected Bitmap doInBackground(Uri... params) {
    	 File imgFile = new  File(params[0].getPath());
    	 Bitmap myBitmap = null;
    	 
    	 if(imgFile.exists()){
    		myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
    	 }
    	 
    	 return myBitmap;
    }

    @Override
    protected void onPostExecute(Bitmap result) {    	
    	// Runs on the main thread; a missing or undecodable file reaches here as null.
    	iv.setImageBitmap(result);
    }

}
