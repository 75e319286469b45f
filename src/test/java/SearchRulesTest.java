import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Search rules: "Friends near you!" pages with (150,7); an age that is not a number searches any age (members
 * without a birthday show "unknown age"); an advanced choice picked from its list (hobby, class) narrows the search.
 */
public class SearchRulesTest {

    @Test
    public void nearbyPagingAnyAgeAndAdvancedChoices() throws Exception {
        Phone.start(0);
        SearchTest.member("dave", 2, 33, "Hue");
        String[] ids = {"anna", "binh", "chi", "dung", "giang", "hoa"};
        for (int i = 0; i < ids.length; i++) {
            SearchTest.member(ids[i], 1, 20 + i, "Hue");
        }
        // hobby "Chat" (1) for binh and hoa; class "Lady" (2) for hoa only
        Phone.server.account("binh").fields.put(Integer.valueOf(7), new byte[] {0, 1, 0, 0, 0, 0, 0, 0});
        Phone.server.account("hoa").fields.put(Integer.valueOf(7), new byte[] {1, 1, 0, 0, 0, 0, 0, 0});
        Phone.server.account("hoa").level = 2;
        Phone.server.register("kim", "pw", "Kim", "").fields.put(Integer.valueOf(4), Integer.valueOf(1));
        HomeScreen home = SearchTest.loginToHome("dave", "pw");

        Phone.click((Widget) Phone.get(home, "nearbyLink"));
        SearchScreen s = SearchTest.results(null);
        assertEquals(5, s.type);
        assertEquals("anna,binh,chi,dung,giang", SearchTest.cards());
        Phone.click((Widget) Phone.get(s, "nextButton"));
        s = SearchTest.results(s);
        assertEquals("hoa", SearchTest.cards());

        // women of any city, the age not a number: the age fields are emptied and kim (no birthday) is found too
        Phone.click(s.options[0]);
        SearchTest.pick(s, "quickGenderList", 2);
        TextField from = (TextField) Phone.get(s, "quickAgeFromField");
        Phone.type(from, "twenty");
        SearchTest.tap(s, "quickSearchButton");
        s = SearchTest.results(s);
        assertEquals("", from.getText());
        Phone.click((Widget) Phone.get(s, "nextButton"));
        s = SearchTest.results(s);
        assertEquals("hoa,kim", SearchTest.cards());
        ScrollingLabel[] ages = (ScrollingLabel[]) Phone.get(s, "levelLabels");
        assertEquals(LocalizedStrings.getUnknownAgeMessage(), ages[1].getText());

        // advanced: hobby "Chat", then also class "Lady"
        Phone.click(s.options[1]);
        SearchTest.pick(s, "hobbyList", 2);
        SearchTest.tap(s, "searchButton");
        s = SearchTest.results(s);
        assertEquals("binh,hoa", SearchTest.cards());
        Phone.click(s.options[1]);
        SearchTest.pick(s, "classList", 3);
        SearchTest.tap(s, "searchButton");
        s = SearchTest.results(s);
        assertEquals("hoa", SearchTest.cards());
        assertTrue(((ScrollingLabel[]) Phone.get(s, "rankLabels"))[0].getText().equals(LocalizedStrings.getUserLevels()[2]));
    }
}
