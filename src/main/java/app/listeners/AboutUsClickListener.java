/*
 * Turns a tap on one of several About-screen entries into an outside link or a screen launch,
 * chosen by the index given at construction. Each link opens through a VIEW intent started from
 * the owning activity. When starting it throws, most branches show a short toast instead, while
 * index 1 falls back from an app-scheme link to a web link. Index 4 opens the licenses screen, and
 * any other index past 4 opens a privacy page chosen by the device language.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import checks.NullChecks;

import com.draneren.zenravia.activities.AboutUsActivity;
import com.draneren.zenravia.license.Licenses;

public final class AboutUsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 to 4 have their own entries, and every other value,
     * negative ones included, takes the privacy-page branch.
     */
    public final int index;
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AboutUsActivity activity;
        Intent intent2;
        Intent intent3;
        AboutUsActivity activity2;
        Intent intent4;
        switch (this.index) {
            case 0:
                activity2 = this.activity;
                // Catching Exception keeps a device with no app for the link from crashing the
                // About screen, and the user sees a toast instead.
                try {
                    intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/ExampleStudio"));
                    activity2.startActivity(intent4);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(activity2, "Can't open link", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                activity = this.activity;
                String url4 = "twitter://user?screen_name=ExampleStudio";
                // The app-scheme link only resolves when an installed app handles that scheme, so
                // a failure here is the signal to try the web form in the catch block.
                try {
                    intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url4));
                    activity.startActivity(intent2);
                    return;
                } catch (Exception unused) {
                    // The toast is long here because the web link is started right after it and
                    // the message stays visible over it.
                    Toast.makeText(activity, "Twitter App Not Found", Toast.LENGTH_LONG).show();
                    url4 = "https://twitter.com/#!/ExampleStudio";
                    intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url4));
                    activity.startActivity(intent2);
                    return;
                }
            case 2:
                activity2 = this.activity;
                try {
                    intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://discord.gg/example"));
                    activity2.startActivity(intent4);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(activity2, "Can't open link", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 3:
                activity2 = this.activity;
                try {
                    intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://discord.gg/example"));
                    activity2.startActivity(intent4);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(activity2, "Can't open link", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 4:
                AboutUsActivity activity3 = this.activity;
                // Licenses is started with an explicit class intent inside this app, so no catch
                // is placed around it.
                activity3.startActivity(new Intent(activity3, Licenses.class));
                return;
            default:
                AboutUsActivity activity4 = this.activity;
                try {
                    // Only the first locale in the list is checked: a device whose first language
                    // code is "de" gets the "de/" path, and any other, for example "fr", gets
                    // "en/".
                    StringBuilder str = new StringBuilder("https://studio.example/privacy/app/").append(NullChecks.areEqual(activity4.getResources().getConfiguration().getLocales().get(0).getLanguage(), "de") ? "de/" : "en/");
                    String url5 = str.toString();
                    intent3 = new Intent("android.intent.action.VIEW", Uri.parse(url5));
                    activity4.startActivity(intent3);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(activity4, "Can't open link", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
