/*
 * Draft of a text publication, holding the text, a draft kind and the mentioned contacts.
 */
package br.com.welrelia.ws.object.draft;

import br.com.welrelia.enums.DraftFilterType;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.ws.object.ContactMentionReturn;

import java.util.List;

public class DraftPublication extends Draft {

  private static final long serialVersionUID = 8007357881160912146L;

  private DraftType               draftType;
  private String                  text;
  private List<ContactMentionReturn> usersMentioned;

  /**
   * Tags each new instance, including DraftPost, as PUBLICATION, so filtering on Draft.getType
   * separates these from process drafts; DraftPost inherits this without setting its own type.
   */
  public DraftPublication() {
    setType(DraftFilterType.PUBLICATION);
  }

  public DraftType getDraftType() {
    return draftType;
  }

  public String getText() {
    return text;
  }

  public List<ContactMentionReturn> getUsersMentioned() {
    return usersMentioned;
  }

  public void setDraftType(DraftType draftType) {
    this.draftType = draftType;
  }

  public void setText(String text) {
    this.text = text;
  }

  public void setUsersMentioned(List<ContactMentionReturn> usersMentioned) {
    this.usersMentioned = usersMentioned;
  }

}
