package party.dialog;

/** Generated-component type checked when {@link RecordWallDialog} attaches. */
public interface FragmentComponentMarker {}
