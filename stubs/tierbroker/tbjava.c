/*
 * Stand-in for Lantetec's TierBroker native side, which can't be had here:
 * - the client library tbjava, with the TBAPI natives that UdiTest calls and a
 *   plain TierBroker server inside the process in place of the one on
 *   localhost:2083 (nothing listens on a port, no SOAP request is sent);
 * - the callbacks TierBroker.onEvent / onError that the TierBroker host registers
 *   when it embeds the JVM: each prints one line through Java's System.out.
 *
 * The server holds one project, loaded by the console command load 'FILE':
 * UTF-8 lines PATH=VALUE, a line starting with # being a comment. A SOAP request
 * for the service SVC completes at once; its data is the request it would send,
 * SVC(VALUE) at ENDPOINT, ENDPOINT being the httpEndPoint that the project holds
 * for SVC.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct {
	int open;
	int status;
	char *data;
	char *error;
} Session;

typedef struct {
	char *path;
	char *value;
} Entry;

static Session *sessions = NULL;	/* indexed by handle; 0 is never given */
static int sessionCount = 1;
static Entry *project = NULL;
static int projectCount = 0;

static void setText(char **field, const char *text)
{
	free(*field);
	*field = strdup(text);
}

/* Sets the session's error text: fmt with its one %s replaced by arg. */
static void setError(Session *s, const char *fmt, const char *arg)
{
	char *msg = malloc(strlen(fmt) + strlen(arg));
	sprintf(msg, fmt, arg);
	free(s->error);
	s->error = msg;
}

static Session *getSession(int hndl)
{
	if (hndl <= 0 || hndl >= sessionCount || !sessions[hndl].open)
		return NULL;
	return &sessions[hndl];
}

static int openSession(void)
{
	sessions = realloc(sessions, (sessionCount + 1) * sizeof(Session));
	memset(&sessions[sessionCount], 0, sizeof(Session));
	sessions[sessionCount].open = 1;
	return sessionCount++;
}

static void freeProject(Entry *entries, int count)
{
	int i;
	for (i = 0; i < count; i++) {
		free(entries[i].path);
		free(entries[i].value);
	}
	free(entries);
}

static Entry *findEntry(const char *path)
{
	int i;
	for (i = 0; i < projectCount; i++) {
		if (strcmp(project[i].path, path) == 0)
			return &project[i];
	}
	return NULL;
}

static int loadProject(const char *file)
{
	FILE *f = fopen(file, "r");
	char line[4096];
	Entry *entries = NULL;
	int count = 0;

	if (f == NULL)
		return -1;
	while (fgets(line, sizeof(line), f) != NULL) {
		char *eq = strchr(line, '=');
		line[strcspn(line, "\r\n")] = '\0';
		if (line[0] == '#' || eq == NULL)
			continue;
		*eq = '\0';
		entries = realloc(entries, (count + 1) * sizeof(Entry));
		entries[count].path = strdup(line);
		entries[count].value = strdup(eq + 1);
		count++;
	}
	fclose(f);
	freeProject(project, projectCount);
	project = entries;
	projectCount = count;
	return 0;
}

/* The request the server would send for svc, or NULL for an unknown service. */
static char *soapRequest(const char *svc, const char *value)
{
	char *path = malloc(strlen(svc) + 32);
	Entry *endPoint;
	char *req = NULL;

	sprintf(path, "soap*/*[id['%s']]/httpEndPoint", svc);
	endPoint = findEntry(path);
	if (endPoint != NULL) {
		req = malloc(strlen(svc) + strlen(value) + strlen(endPoint->value) + 8);
		sprintf(req, "%s(%s) at %s", svc, value, endPoint->value);
	}
	free(path);
	return req;
}

static void println(JNIEnv *env, const char *text)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out),
			"println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, m, (*env)->NewStringUTF(env, text));
}

static int callback(JNIEnv *env, const char *name, jstring what, jstring param)
{
	const char *w = (*env)->GetStringUTFChars(env, what, NULL);
	const char *p = (*env)->GetStringUTFChars(env, param, NULL);
	char *line = malloc(strlen(name) + strlen(w) + strlen(p) + 8);

	sprintf(line, "%s <%s> %s", name, w, p);
	println(env, line);
	free(line);
	(*env)->ReleaseStringUTFChars(env, what, w);
	(*env)->ReleaseStringUTFChars(env, param, p);
	return 0;
}

/*----- the host's callbacks -----*/

JNIEXPORT jint JNICALL Java_TierBroker_onEvent(JNIEnv *env, jclass cls,
		jobject src, jstring event, jstring param)
{
	return callback(env, "TierBroker.onEvent", event, param);
}

JNIEXPORT jint JNICALL Java_TierBroker_onError(JNIEnv *env, jclass cls,
		jobject src, jstring message, jstring param)
{
	return callback(env, "TierBroker.onError", message, param);
}

/*----- TBAPI: sessions -----*/

JNIEXPORT jint JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBOpen(JNIEnv *env,
		jclass cls, jstring url)
{
	return openSession();
}

JNIEXPORT jlong JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBOpenEx(JNIEnv *env,
		jclass cls, jstring url, jlong timeout, jlong bufSize)
{
	return openSession();
}

JNIEXPORT jint JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBPing(JNIEnv *env,
		jclass cls, jstring url)
{
	return 1;
}

JNIEXPORT jstring JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBGetServerVersion(JNIEnv *env,
		jclass cls, jint hndl)
{
	return (*env)->NewStringUTF(env, "1.0 (stand-in, in process)");
}

JNIEXPORT jlong JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBCloseEx(JNIEnv *env,
		jclass cls, jint hndl)
{
	Session *s = getSession(hndl);
	if (s == NULL)
		return -1;
	s->open = 0;
	return 0;
}

JNIEXPORT jint JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBCloseAll(JNIEnv *env,
		jclass cls)
{
	int i;
	for (i = 1; i < sessionCount; i++)
		sessions[i].open = 0;
	return 0;
}

/*----- TBAPI: console and project -----*/

JNIEXPORT jint JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBConsoleCmd(JNIEnv *env,
		jclass cls, jint hndl, jstring cmd)
{
	Session *s = getSession(hndl);
	const char *c;
	size_t len;
	int rc = -1;

	if (s == NULL)
		return -1;
	c = (*env)->GetStringUTFChars(env, cmd, NULL);
	len = strlen(c);
	if (len > 7 && strncmp(c, "load '", 6) == 0 && c[len - 1] == '\'') {
		char *file = strndup(c + 6, len - 7);
		rc = loadProject(file);
		if (rc != 0)
			setError(s, "cannot read project '%s'", file);
		free(file);
	} else {
		setError(s, "unknown command <%s>", c);
	}
	(*env)->ReleaseStringUTFChars(env, cmd, c);
	return rc;
}

JNIEXPORT jstring JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBGetPrjValue(JNIEnv *env,
		jclass cls, jint hndl, jstring path)
{
	Session *s = getSession(hndl);
	const char *p = (*env)->GetStringUTFChars(env, path, NULL);
	Entry *e = findEntry(p);
	jstring value;

	if (e == NULL && s != NULL)
		setError(s, "unknown path '%s'", p);
	value = (*env)->NewStringUTF(env, e != NULL && s != NULL ? e->value : "");
	(*env)->ReleaseStringUTFChars(env, path, p);
	return value;
}

JNIEXPORT jint JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBSetPrjValue(JNIEnv *env,
		jclass cls, jint hndl, jstring path, jstring val)
{
	const char *p, *v;
	Entry *e;

	if (getSession(hndl) == NULL)
		return -1;
	p = (*env)->GetStringUTFChars(env, path, NULL);
	v = (*env)->GetStringUTFChars(env, val, NULL);
	e = findEntry(p);
	if (e == NULL) {
		project = realloc(project, (projectCount + 1) * sizeof(Entry));
		e = &project[projectCount++];
		e->path = strdup(p);
		e->value = NULL;
	}
	setText(&e->value, v);
	(*env)->ReleaseStringUTFChars(env, path, p);
	(*env)->ReleaseStringUTFChars(env, val, v);
	return 0;
}

JNIEXPORT jstring JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBGetErrorMsg(JNIEnv *env,
		jclass cls, jint hndl)
{
	Session *s = getSession(hndl);
	return (*env)->NewStringUTF(env, s != NULL && s->error != NULL ? s->error : "");
}

/*----- TBAPI: SOAP requests -----*/

JNIEXPORT jint JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBSoapReqBegin(JNIEnv *env,
		jclass cls, jint hndl, jstring svc, jstring action, jstring value,
		jint timeout, jint flags)
{
	Session *s = getSession(hndl);
	const char *sv, *v;
	char *req;

	if (s == NULL)
		return -1;
	sv = (*env)->GetStringUTFChars(env, svc, NULL);
	v = (*env)->GetStringUTFChars(env, value, NULL);
	req = soapRequest(sv, v);
	if (req != NULL) {
		s->status = 0;
		free(s->data);
		s->data = req;
	} else {
		s->status = -1;
		setText(&s->data, "");
		setError(s, "unknown service '%s'", sv);
	}
	(*env)->ReleaseStringUTFChars(env, svc, sv);
	(*env)->ReleaseStringUTFChars(env, value, v);
	return s->status;
}

JNIEXPORT jint JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBGetStatus(JNIEnv *env,
		jclass cls, jint hndl)
{
	Session *s = getSession(hndl);
	return s != NULL ? s->status : -1;
}

JNIEXPORT jstring JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBGetData(JNIEnv *env,
		jclass cls, jint hndl)
{
	Session *s = getSession(hndl);
	return (*env)->NewStringUTF(env, s != NULL && s->data != NULL ? s->data : "");
}

JNIEXPORT jstring JNICALL Java_com_lantetec_tierbroker_client_TBAPI_TBSoapReq(JNIEnv *env,
		jclass cls, jstring svc, jstring value)
{
	const char *sv = (*env)->GetStringUTFChars(env, svc, NULL);
	const char *v = (*env)->GetStringUTFChars(env, value, NULL);
	char *req = soapRequest(sv, v);
	jstring result = (*env)->NewStringUTF(env, req != NULL ? req : "");

	free(req);
	(*env)->ReleaseStringUTFChars(env, svc, sv);
	(*env)->ReleaseStringUTFChars(env, value, v);
	return result;
}
