package qi

interface HttpClient
