package cz.jalmevel;

import android.content.Context;
import android.content.res.AssetManager;

import com.squareup.picasso.Picasso;

import cz.jalmevel.util.ResourceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Application-wide singleton: the last constructed instance is the one getInstance returns.
 */
public class BaseApp {

	private static BaseApp instance;

	private final Context context;
	private Picasso picasso;

	public BaseApp(Context context) {
		this.context = context.getApplicationContext();
		instance = this;
	}

	@SuppressWarnings("unchecked")
	public static <T extends BaseApp> T getInstance() {
		return (T) instance;
	}

	public Context getContext() {
		return context;
	}

	public synchronized Picasso getPicasso() {
		if (picasso == null) {
			picasso = new Picasso.Builder(context).build();
		}
		return picasso;
	}

	/**
	 * Copies the files packaged in the assets folder ResourceUtils.ASSETS_FOLDER to the folder
	 * where ResourceUtils.resourceUri finds them. Files already there are kept, so each is copied
	 * once.
	 */
	public void copyCachedImages(Context context) {
		AssetManager assets = context.getAssets();
		File dir = ResourceUtils.getResourceDir(context);
		try {
			String[] names = assets.list(ResourceUtils.ASSETS_FOLDER);
			if (names == null || (!dir.isDirectory() && !dir.mkdirs())) {
				return;
			}
			byte[] buffer = new byte[8192];
			for (String name : names) {
				File target = new File(dir, name);
				if (target.exists()) {
					continue;
				}
				InputStream in = assets.open(ResourceUtils.ASSETS_FOLDER + "/" + name);
				OutputStream out = new FileOutputStream(target);
				try {
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					in.close();
					out.close();
				}
			}
		} catch (IOException e) {
			// The images are optional: a file that cannot be copied is simply not shown.
		}
	}
}
