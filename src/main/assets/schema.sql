-- The app database, created on first open by GenieConnectDatabase, which splits this file at semicolons.
-- A link table <a>_<b> holds <a>_id (the id of an <a>) and <b> (the id, or name, of a <b>).

CREATE TABLE sessions (id INTEGER PRIMARY KEY, name TEXT, fullDescription TEXT, eventDay TEXT,
    runningTime_from TEXT, runningTime_to TEXT, track TEXT, location TEXT, addToAgendaMessage TEXT,
    leadChair TEXT, shareUrl TEXT, permissionGroup INTEGER, isFavourite INTEGER);
CREATE TABLE subsessions (id INTEGER PRIMARY KEY, name TEXT, session INTEGER, runningTime_from TEXT,
    runningTime_to TEXT);
CREATE TABLE tracks (id INTEGER PRIMARY KEY, name TEXT, colour TEXT, priority INTEGER);
CREATE TABLE locations (id INTEGER PRIMARY KEY, name TEXT, mapPosition_map TEXT, mapPosition_vectors TEXT);
-- type 'adhoc' marks an ad hoc meeting
CREATE TABLE agendaitems (id INTEGER PRIMARY KEY, name TEXT, type TEXT, relatedSession INTEGER,
    relatedSubSession INTEGER, eventDay TEXT, runningTime_from TEXT, runningTime_to TEXT,
    fullDescription TEXT);
CREATE TABLE meetings (id INTEGER PRIMARY KEY, name TEXT, fullDescription TEXT, eventDay TEXT,
    runningTime_from TEXT, runningTime_to TEXT, location TEXT, meetingLocation TEXT, status INTEGER);
CREATE TABLE notes (id INTEGER PRIMARY KEY, note TEXT, relatedExhibitor INTEGER, relatedProduct INTEGER,
    relatedPoi INTEGER, relatedSpeaker INTEGER, relatedSession INTEGER);
CREATE TABLE permissiongroups (id INTEGER PRIMARY KEY, anonymousPermissionSet_canView INTEGER,
    everyoneElsePermissionSet_canView INTEGER);
CREATE TABLE permissiongroups_visitorgrouppermissionsets (permissiongroups_id INTEGER,
    visitorgrouppermissionsets INTEGER);

CREATE TABLE exhibitors (id INTEGER PRIMARY KEY, name TEXT, fullDescription TEXT, permissionGroup INTEGER,
    email TEXT, telephone TEXT, www TEXT, address_street TEXT, address_city TEXT, address_postcode TEXT,
    address_country TEXT);
CREATE TABLE speakers (id INTEGER PRIMARY KEY, name TEXT, fullDescription TEXT, permissionGroup INTEGER,
    jobTitle TEXT, email TEXT, telephone TEXT, www TEXT, address_street TEXT, address_city TEXT,
    address_postcode TEXT, address_country TEXT);
CREATE TABLE pois (id INTEGER PRIMARY KEY, name TEXT, fullDescription TEXT, permissionGroup INTEGER,
    email TEXT, telephone TEXT, www TEXT, address_street TEXT, address_city TEXT, address_postcode TEXT,
    address_country TEXT);
CREATE TABLE products (id INTEGER PRIMARY KEY, name TEXT, fullDescription TEXT, exhibitor INTEGER,
    permissionGroup INTEGER);
CREATE TABLE downloadables (id INTEGER PRIMARY KEY, name TEXT, permissionGroup INTEGER);
CREATE TABLE hotspots (id INTEGER PRIMARY KEY, identifier TEXT);

CREATE TABLE favouriteexhibitors (id INTEGER PRIMARY KEY, exhibitor INTEGER);
CREATE TABLE favouriteproducts (id INTEGER PRIMARY KEY, product INTEGER);
CREATE TABLE favouritepois (id INTEGER PRIMARY KEY, poi INTEGER);
CREATE TABLE favouritespeakers (id INTEGER PRIMARY KEY, speaker INTEGER);
CREATE TABLE favouriteactivitystreamposts (id INTEGER PRIMARY KEY, activityStreamPostId INTEGER);
CREATE TABLE activitystreamcomments (id INTEGER PRIMARY KEY, activityStreamPost INTEGER, message TEXT);

-- locations and categories are held by name
CREATE TABLE sessions_locations (sessions_id INTEGER, locations TEXT, seqNo INTEGER);
CREATE TABLE exhibitors_locations (exhibitors_id INTEGER, locations TEXT);
CREATE TABLE sessions_categories (sessions_id INTEGER, categories TEXT);
CREATE TABLE exhibitors_sessions (exhibitors_id INTEGER, sessions INTEGER);
CREATE TABLE exhibitors_products (exhibitors_id INTEGER, products INTEGER);
CREATE TABLE exhibitors_downloadables (exhibitors_id INTEGER, downloadables INTEGER);
CREATE TABLE products_exhibitors (products_id INTEGER, exhibitors INTEGER);
CREATE TABLE products_downloadables (products_id INTEGER, downloadables INTEGER);
CREATE TABLE sessions_exhibitors (sessions_id INTEGER, exhibitors INTEGER);
CREATE TABLE sessions_subsessions (sessions_id INTEGER, subsessions INTEGER);
CREATE TABLE sessions_downloadables (sessions_id INTEGER, downloadables INTEGER);
CREATE TABLE speakers_downloadables (speakers_id INTEGER, downloadables INTEGER);
CREATE TABLE speakers_keySpeakerAtSessions (speakers_id INTEGER, keySpeakerAtSessions INTEGER);
CREATE TABLE speakers_speakerAtSessions (speakers_id INTEGER, speakerAtSessions INTEGER);
CREATE TABLE speakers_leadChairAtSessions (speakers_id INTEGER, leadChairAtSessions INTEGER);
CREATE TABLE speakers_coChairAtSessions (speakers_id INTEGER, coChairAtSessions INTEGER);
CREATE TABLE speakers_keySpeakerAtSubSessions (speakers_id INTEGER, keySpeakerAtSubSessions INTEGER);
