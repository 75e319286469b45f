import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;

/** Search members: the "Search" tab from "Friends near you!", quick and advanced search, paging, "Not found", Chat. */
public class SearchTest {

    /** An account with gender (0 secret, 1 female, 2 male), age and city. */
    static ChatServer.Account member(String id, int sex, int age, String city) {
        ChatServer.Account a = Phone.server.register(id, "pw", id.substring(0, 1).toUpperCase() + id.substring(1), "");
        a.fields.put(Integer.valueOf(4), Integer.valueOf(sex));
        a.fields.put(Integer.valueOf(3), new int[] {Calendar.getInstance().get(Calendar.YEAR) - age, 1, 1, 0, 0, 0, 0});
        a.fields.put(Integer.valueOf(15), city);
        return a;
    }

    /** Logs in and goes on from the welcome questionnaire ("Continue >>") to the home menu. */
    static HomeScreen loginToHome(String id, String pw) throws Exception {
        Phone.login(id, pw);
        return Phone.home();
    }

    static String cards() {
        SearchScreen s = (SearchScreen) Phone.screen(SearchScreen.class);
        StringBuffer b = new StringBuffer();
        try {
            UserCard[] e = (UserCard[]) Phone.get(s, "entries");
            for (int i = 0; i < e.length; i++) {
                b.append(i > 0 ? "," : "").append(e[i].title);
            }
        } catch (Exception x) {
            throw new IllegalStateException(x);
        }
        return b.toString();
    }

    /** Waits for a results tab other than the given one and returns it. */
    static SearchScreen results(final SearchScreen old) throws Exception {
        Phone.waitFor("new search results", new Phone.Check() {
            public boolean ok() {
                Screen s = Phone.screen(SearchScreen.class);
                return s != null && s != old && Phone.active() == s;
            }
        });
        return (SearchScreen) Phone.active();
    }

    /** Clicks a widget of the search form once the form shows it. */
    static void tap(Screen s, String name) throws Exception {
        final Widget w = (Widget) Phone.get(s, name);
        Phone.waitFor(name + " is on the form", new Phone.Check() {
            public boolean ok() {
                return w.parent.items.contains(w);
            }
        });
        Phone.click(w);
    }

    /** Opens a choice list with its "Edit" key, moves down the given rows and confirms. */
    static void pick(Screen s, String list, int down) throws Exception {
        tap(s, list);
        Phone.key(Phone.SOFT_RIGHT);
        for (int i = 0; i < down; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.SOFT_RIGHT);
    }

    /** Picks an option of a text field's drop-down list (first row "Any") and confirms with OK. */
    static void option(Screen s, String field, int down) throws Exception {
        tap(s, field);
        for (int i = 0; i < down; i++) {
            Phone.key(Phone.DOWN);
        }
        Phone.key(Phone.SOFT_LEFT);
    }

    @Test
    public void quickAdvancedPagingNotFoundChat() throws Exception {
        Phone.start(0);
        member("dave", 2, 33, "Ha Noi");
        String[] women = {"anna", "binh", "chi", "dung", "giang", "hoa"};
        for (int i = 0; i < women.length; i++) {
            // marital status: "Single" (4) for anna, chi, giang; "Married" (2) for the others
            member(women[i], 1, 20 + 2 * i, "Ha Noi").fields.put(Integer.valueOf(13), Integer.valueOf(i % 2 == 0 ? 4 : 2));
        }
        member("lan", 1, 25, "TPHCM");
        member("mai", 1, 35, "Ha Noi");
        member("nam", 2, 25, "Ha Noi");
        member("oanh", 0, 25, "Ha Noi");
        loginToHome("dave", "pw");

        // "Friends near you!" opens the Search tab: the members of dave's city
        Phone.click((Widget) Phone.get(Phone.active(), "nearbyLink"));
        SearchScreen s = results(null);
        assertEquals("anna,binh,chi,dung,giang", cards());

        // quick search: women aged 20 to 30 in Ha Noi, page 1 of 2
        Phone.click(s.options[0]);
        pick(s, "quickGenderList", 2);
        Phone.type((TextField) Phone.get(s, "quickAgeFromField"), "20");
        Phone.type((TextField) Phone.get(s, "quickAgeToField"), "30");
        option(s, "quickCityField", 1);
        assertEquals("Ha Noi", ((TextField) Phone.get(s, "quickCityField")).getText());
        tap(s, "quickSearchButton");
        s = results(s);
        assertEquals("anna,binh,chi,dung,giang", cards());
        assertEquals(null, Phone.get(s, "prevButton"));
        Phone.click((Widget) Phone.get(s, "nextButton"));
        s = results(s);
        assertEquals("hoa", cards());
        assertEquals(null, Phone.get(s, "nextButton"));
        assertNotNull(Phone.get(s, "prevButton"));
        ScrollingLabel[] ages = (ScrollingLabel[]) Phone.get(s, "levelLabels");
        ScrollingLabel[] cities = (ScrollingLabel[]) Phone.get(s, "statusLabels");
        assertEquals("Age 30", ages[0].getText());
        assertEquals("Ha Noi", cities[0].getText());

        // advanced search narrows it to the single ones
        Phone.click(s.options[1]);
        pick(s, "genderList", 2);
        Phone.type((TextField) Phone.get(s, "ageFromField"), "20");
        Phone.type((TextField) Phone.get(s, "ageToField"), "30");
        option(s, "cityField", 1);
        pick(s, "maritalList", 5);
        tap(s, "searchButton");
        s = results(s);
        assertEquals("anna,chi,giang", cards());

        // no match (men aged 50 to 60 in Ha Noi): "Not found", the results stay
        Phone.click(s.options[0]);
        pick(s, "quickGenderList", 1);
        Phone.type((TextField) Phone.get(s, "quickAgeFromField"), "50");
        Phone.type((TextField) Phone.get(s, "quickAgeToField"), "60");
        tap(s, "quickSearchButton");
        Phone.waitForPopup("Not found");
        Phone.key(Phone.FIRE);
        assertTrue(Phone.screen(SearchScreen.class) == s);

        // "Chat" on a result opens a chat with that member
        Phone.click(((ListItemWidget[]) Phone.get(s, "chooseButtons"))[1]);
        Phone.waitForScreen(ChatRoom.class);
        assertEquals("chi", Phone.active().title);

        // "More.." on a result opens that member's profile
        Phone.canvas().selectByName(s.title);
        Phone.click(((ListItemWidget[]) Phone.get(s, "reportButtons"))[0]);
        Phone.waitForScreen(ProfileScreen.class);
        assertEquals("anna", ((ProfileScreen) Phone.active()).userName);
    }
}
