/**
 * Holds static text helpers. One checks that a user name is 1 to 16 ASCII letters, digits,
 * underscores or dots and does not start with a digit, dot or underscore. One replaces listed
 * words with "***", matching without regard to case. One strips accents by turning each listed
 * accented vowel into its plain letter. Only the two constant tables are shared between calls.
 */
public final class TextFilter
{
  public static String[] badWords = { "sex", "lon", "l0n", "djt", "dit", "di me", "du m", "con cac", "chet me", "dj me", "chet me", "fuck", "shit" };
  private static char[][] accentGroups = { { 'a', 'á', 'à', 'ả', 'ã', 'ạ', 'ă', 'ắ', 'ằ', 'ẳ', 'ẵ', 'ặ', 'â', 'ấ', 'ầ', 'ẩ', 'ẫ', 'ậ' }, { 'e', 'é', 'è', 'ẻ', 'ẽ', 'ẹ', 'ê', 'ế', 'ề', 'ể', 'ễ', 'ệ' }, { 'i', 'í', 'ì', 'ỉ', 'ĩ', 'ị' }, { 'o', 'ó', 'ò', 'ỏ', 'õ', 'ọ', 'ô', 'ố', 'ồ', 'ổ', 'ỗ', 'ộ', 'ơ', 'ớ', 'ờ', 'ở', 'ỡ', 'ợ' }, { 'u', 'ú', 'ù', 'ủ', 'ũ', 'ụ', 'ư', 'ứ', 'ừ', 'ử', 'ữ', 'ự' }, { 'y', 'ý', 'ỳ', 'ỷ', 'ỹ', 'ỵ' }, { 'A', 'Á', 'À', 'Ả', 'Ã', 'Ạ', 'Ă', 'Ắ', 'Ằ', 'Ẳ', 'Ẵ', 'Ặ', 'Â', 'Ấ', 'Ầ', 'Ẩ', 'Ẫ', 'Ậ' }, { 'E', 'É', 'È', 'Ẻ', 'Ẽ', 'Ẹ', 'Ê', 'Ế', 'Ề', 'Ể', 'Ễ', 'Ệ' }, { 'I', 'Í', 'Ì', 'Ỉ', 'Ĩ', 'Ị' }, { 'O', 'Ó', 'Ò', 'Ỏ', 'Õ', 'Ọ', 'Ô', 'Ố', 'Ồ', 'Ổ', 'Ỗ', 'Ộ', 'Ơ', 'Ớ', 'Ờ', 'Ở', 'Ỡ', 'Ợ' }, { 'U', 'Ú', 'Ù', 'Ủ', 'Ũ', 'Ụ', 'Ư', 'Ứ', 'Ừ', 'Ử', 'Ữ', 'Ự' }, { 'Y', 'Ý', 'Ỳ', 'Ỷ', 'Ỹ', 'Ỵ' } };

  public static final boolean isValidName(String name)
  {
    if (name.startsWith("."))
      return false;
    if (name.startsWith("_"))
      return false;
    if (name.length() == 0)
      return false;
    if (name.startsWith(" "))
      return false;
    if (name.endsWith(" "))
      return false;
    if (name.length() > 16)
      return false;
    // Chars 48 to 57 are '0' to '9', so a leading digit is refused.
    for (int i = 0; i < 10; i++)
      if (name.startsWith(new StringBuffer(String.valueOf((char)(i + 48))).toString()))
        return false;
    for (int i = 0; i < name.length(); i++)
    {
      char c;
      if ((('A' > (c = name.charAt(i))) || (c > 'Z')) && (('a' > c) || (c > 'z')) && (c != '_') && (c != '.') && (('0' > c) || (c > '9')))
        return false;
    }
    return true;
  }

  public static String maskProfanity(String text)
  {
    String result = text;
    String lower = result.toLowerCase();
    // result and lower get the same replacement at the same position, keeping them aligned; for
    // example, "Fuck you" becomes "*** you". Each inner loop ends because "***" contains no listed
    // word.
    for (int i = 0; i < badWords.length; i++)
      while (lower.indexOf(badWords[i]) >= 0)
      {
        int pos = lower.indexOf(badWords[i]);
        result = new StringBuffer(String.valueOf(result.substring(0, pos))).append("***").append(result.substring(badWords[i].length() + pos)).toString();
        lower = new StringBuffer(String.valueOf(lower.substring(0, pos))).append("***").append(lower.substring(badWords[i].length() + pos)).toString();
      }
    return result;
  }

  public static final String removeAccents(String text)
  {
    String result = "";
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      for (int j = 0; j < accentGroups.length; j++)
        for (int k = 0; k < accentGroups[j].length; k++)
          if (c == accentGroups[j][k])
          {
            // Only the inner loop breaks. The outer scan then sees the plain letter, which matches
            // only the first entry of its own group; for example, 'ộ' becomes 'o'.
            c = accentGroups[j][0];
            break;
          }
      result = new StringBuffer(String.valueOf(result)).append(c).toString();
    }
    return result;
  }
}
