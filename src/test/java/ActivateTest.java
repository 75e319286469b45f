import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * An account that is not activated (the stand-in's --inactive): after login the prompt (64 agreed false) and the
 * home menu's "Click here to activate ID" open My Profile; buying in the shop gets "You must activate your account
 * first!" (146); a complete profile activates it, and after a new login the link is gone and buying goes through.
 */
public class ActivateTest {

    static void buyRose(String answer) throws Exception {
        Phone.click(Phone.widget(Phone.home(), LocalizedStrings.getShopLabel()));
        Phone.click(ShopBuyTest.buyLink(ShopBuyTest.waitForShopPage("Rose"), "Rose"));
        Phone.waitForPopup(LocalizedStrings.getConfirmBuyMessage());
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup(answer);
        Phone.key(Phone.FIRE);
    }

    @Test
    public void activatedByACompleteProfile() throws Exception {
        Phone.start(0);
        Phone.server.inactive.add("bob");
        final ChatServer.Account bob = Phone.server.register("bob", "pw", "Bob Tran", "");
        assertFalse(bob.activated);
        ProfileBonusTest.fillAllButLanguageAndPet(bob);
        ProfileBonusTest.put(bob, 16, "Vietnamese");

        Phone.waitForScreen(LoginScreen.class);
        LoginScreen login = (LoginScreen) Phone.active();
        Phone.type(login.userNameField, "bob");
        Phone.type(login.loginPasswordField, "pw");
        Phone.click(login.loginPasswordField);
        Phone.waitForScreen(TermsOfUseScreen.class);
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForPopup(LocalizedStrings.getTellReasonPrompt());
        // once the profile has come (its "fill all profile" notice is then held back by the prompt), "Yes"
        final OwnProfileScreen p = (OwnProfileScreen) Phone.screen(OwnProfileScreen.class);
        Phone.waitFor("the profile has come", new Phone.Check() {
            public boolean ok() throws Exception {
                return ((TextField) ProfileEditTest.field(p, "nameField")).getText().equals("Bob Tran");
            }
        });
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitForScreen(OwnProfileScreen.class);

        HomeTest.open(LocalizedStrings.getActivateIdLabel(), OwnProfileScreen.class, null);
        buyRose(LocalizedStrings.getActivateFirstMessage());

        // the last field completes the profile: activated
        Phone.canvas().selectByName(p.title);
        p.selectOption(2);
        ProfileEditTest.edit((TextField) ProfileEditTest.field(p, "petField"), "a cat");
        Phone.waitFor("bob is activated", new Phone.Check() {
            public boolean ok() {
                return bob.activated;
            }
        });

        Phone.canvas().logout();
        Phone.login("bob", "pw");
        assertNull(Phone.popup());
        assertNull(Phone.widget(Phone.home(), LocalizedStrings.getActivateIdLabel()));
        buyRose("Buy success: Rose");
        assertNotNull(bob.items.get(0));
    }
}
