package ru.melrovio.smp.mylunch.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Draws a view (the decor view for a whole screen) into a PNG; needs @GraphicsMode(NATIVE). */
public final class Screenshots {
  private Screenshots() {}

  public static Bitmap draw(View view) {
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    return bitmap;
  }

  public static File write(Bitmap bitmap, String name) throws IOException {
    File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("cannot create " + dir);
    }
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Number of distinct colours, sampled on a grid: 1 means a blank picture. */
  public static int distinctColours(Bitmap bitmap) {
    Set<Integer> colours = new HashSet<>();
    for (int y = 0; y < bitmap.getHeight(); y += 2) {
      for (int x = 0; x < bitmap.getWidth(); x += 2) {
        colours.add(bitmap.getPixel(x, y));
      }
    }
    return colours.size();
  }
}
