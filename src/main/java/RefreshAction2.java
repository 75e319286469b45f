final
class RefreshAction2
implements Action
{
    private ChatCanvas owner;


    RefreshAction2(ChatCanvas front)
    { this.owner = front; }


    public final
    void execute()
    { this.owner.refresh(); }
}
