/*
 * Neutral-button action for MainHandler's hint dialog: opens the fixed web address with a view
 * intent started from the owner's form, then dismisses the dialog.
 */
package yt.wnl;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenWebsiteListener implements DialogInterface.OnClickListener {
  
  final MainHandler owner;
  
  
  OpenWebsiteListener(MainHandler owner) {
    this.owner = owner;
  }
  

  
  public void onClick(DialogInterface dialog, int which) {
    Uri uri = Uri.parse("http://app.example"); 
    this.owner.form.startActivity(new Intent(Intent.ACTION_VIEW, uri)); 
    dialog.dismiss();
  }
  
}
